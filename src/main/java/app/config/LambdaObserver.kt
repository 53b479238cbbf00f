/*
 * Adapts a plain function to LiveData's Observer interface.
 */
package app.config

import androidx.lifecycle.Observer

/** An Observer handing each value to [target]; kind 8 is ActivityStartupCoroutine's, 1 DelayedStatusObserver's. */
class LambdaObserver(val target: (Any?) -> Any?, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // The target's return value is dropped.
        target(value)
    }
}
