/*
 * When run, fetches the InputMethodManager from the view's context and asks it to show the
 * keyboard for that view; the returned result is ignored.
 */
package keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows the soft keyboard for [view], with InputMethodManager.showSoftInput's [flags]. */
class ShowKeyboardTask(private val view: View, private val flags: Int) : Runnable {
    override fun run() {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, flags)
    }
}
