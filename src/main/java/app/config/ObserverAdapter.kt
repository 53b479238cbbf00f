package app.config

import androidx.lifecycle.Observer

/** An Observer handing each value to [target]; kind 1 is DelayedStatusObserver's. */
class ObserverAdapter(val target: (Any?) -> Any?, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        target(value)
    }
}
