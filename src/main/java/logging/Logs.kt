/*
 * Sends warnings to Lottie's Logger and drops trace calls, so tracing writes nothing.
 */
package logging

import com.airbnb.lottie.utils.Logger

/** Log lines of the composition loading; Lottie's Logger writes them. */
object Logs {
    /** A trace point without a message: nothing is written. */
    @JvmStatic
    fun trace() {
    }

    @JvmStatic
    fun warn(message: String) {
        Logger.warning(message)
    }
}
