// Stands in for the shrunken names of androidx.compose.runtime that the composer-level lambdas
// (ContentLambda, QuestionContentLambda, CardContentLambda, PagerPageLambda) call. Each hands on
// to the real Compose runtime.

@file:OptIn(InternalComposeApi::class)

package d0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/** Composer: a wrapper of the real composer [c]. */
open class l(@JvmField val c: Composer) {
    /** Runs [content] as a composable lambda with this composer and returns its value. */
    @Suppress("UNCHECKED_CAST")
    fun <T> compose(content: @Composable () -> T): T = (content as (Composer, Int) -> T)(c, 0)
}

/** ComposerImpl: the one-letter members the lambdas call, mapped to the real Composer. */
class p_2(c: Composer) : l(c) {
    fun K(flags: Int, parametersChanged: Boolean): Boolean = c.shouldExecute(parametersChanged, flags)
    fun N() = c.skipToGroupEnd()
    fun T(key: Int) = c.startReplaceGroup(key)
    /** Ends the node that X opened when [isNode], else the group that T opened. */
    fun p(isNode: Boolean) = if (isNode) c.endNode() else c.endReplaceGroup()
    fun g(value: Any?): Boolean = c.changed(value)
    fun i(value: Any?): Boolean = c.changedInstance(value)
    fun H(): Any? = c.rememberedValue()
    fun e0(value: Any?) = c.updateRememberedValue(value)
    val P: Int get() = c.compositeKeyHashCode.hashCode()
    fun m(): CompositionLocalMap = c.currentCompositionLocalMap
    fun X() = c.startReusableNode()
    val O: Boolean get() = c.inserting
    @Suppress("UNCHECKED_CAST")
    fun l(factory: Function0<*>) = c.createNode(factory as () -> Any?)
    fun h0() = c.useNode()
}

/** The runtime's top-level functions. */
object b_2 {
    /** updateChangedFlags. */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun z(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    /** collectAsState of a StateFlow. */
    fun k(flow: StateFlow<*>, composer: l, changed: Int): State<*> = composer.compose { flow.collectAsState() }

    /** LaunchedEffect(key) running the suspend lambda [block]. */
    @Suppress("UNCHECKED_CAST")
    fun f(block: Function2<*, *, *>, composer: l, key: Any?) =
        composer.compose { LaunchedEffect(key, block as suspend CoroutineScope.() -> Unit) }

    /** Updater.set: applies [setter] to the current node when inserting or when [value] changed. */
    @Suppress("UNCHECKED_CAST")
    fun w(setter: Function2<*, *, *>, composer: l, value: Any?) {
        val c = composer.c
        if (c.inserting || c.rememberedValue() != value) {
            c.updateRememberedValue(value)
            c.apply(value, setter as Function2<Any?, Any?, Unit>)
        }
    }

    /** DisposableEffect(key) running [effect]. */
    @Suppress("UNCHECKED_CAST")
    fun c(key: Any?, effect: Function1<*, *>, composer: l) =
        composer.compose { DisposableEffect(key, effect as DisposableEffectScope.() -> DisposableEffectResult) }
}
