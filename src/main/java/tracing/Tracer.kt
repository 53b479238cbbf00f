/*
 * impl is a bare Object and begin() returns at once, so tracing calls cost nothing.
 */
package tracing

/** Task tracing (PerfMark); tracing is off, so [impl] is a no-op backend and [begin] marks nothing. */
object Tracer {
    @JvmField
    val impl: Any = Any()

    @JvmStatic
    fun begin() {
    }
}
