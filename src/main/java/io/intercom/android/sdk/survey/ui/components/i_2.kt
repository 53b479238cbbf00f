/*
 * Whatever the kind, invoke casts its argument to DisposableEffectScope and returns that scope's
 * onDispose result; an argument of any other type throws ClassCastException.
 */
package io.intercom.android.sdk.survey.ui.components

import androidx.compose.runtime.DisposableEffectScope

/**
 * The app's merged lambdas of this package, one class for several bodies picked by kind. The app
 * uses kind 4, the web screen's DisposableEffect body: it captures nothing, so it has nothing to undo.
 */
class i_2(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = (p1 as DisposableEffectScope).onDispose { }
}
