package app.survey.ui

import M.G_2

import T8.y_2

import v8.A_2

/**
 * Coroutine body that moves scrollState to page pageIndex.
 */
class PagerScrollCoroutine(val scrollState: G_2, val pageIndex: Int) : suspend (y_2) -> Any {
    override suspend fun invoke(p1: y_2): Any {
        G_2.g(scrollState, pageIndex)
        return A_2.a
    }
}
