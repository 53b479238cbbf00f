package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** A coroutine scope (kotlinx.coroutines' CoroutineScope). */
typealias Scope = CoroutineScope

/** Starts coroutines; kotlinx.coroutines' launch does the work. */
object Launchers {
    /**
     * launch with its optional arguments given as the compiler's default mask: bit 0 set takes the
     * default [context], bit 1 the default [start].
     */
    @JvmStatic
    fun launch(
        scope: Scope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend (CoroutineScope) -> Unit,
        defaults: Int,
    ): Job = scope.launch(
        if (defaults and 1 != 0) EmptyCoroutineContext else context!!,
        if (defaults and 2 != 0) CoroutineStart.DEFAULT else start!!,
    ) { block(this) }
}
