/*
 * Coroutine body that animates scrollState to pageIndex, suspending until the scroll animation
 * ends, and then returns Unit.
 */
package app.survey.ui

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope


class PagerScrollCoroutine(val scrollState: PagerState, val pageIndex: Int) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(p1: CoroutineScope): Any {
        scrollState.animateScrollToPage(pageIndex)
        return Unit
    }
}
