/*
 * Registers a back-press callback tied to an activity's lifecycle, tests whether an EditText takes
 * input, and declares a base type for filtering lists by a query.
 */
package app.util

import android.text.InputType
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback

internal fun OnBackPressedDispatcher.install(events: ComponentActivity, function: (Any?) -> Unit) {
    // The callback is bound to the activity's lifecycle, and inside the lambda this is the
    // callback itself, so function receives it.
    this.addCallback(events) { function(this) }
}
public val EditText.hasInputType: Boolean get() = (inputType != InputType.TYPE_NULL)
 abstract class ListTransformer {
    public abstract fun transform(query: String, view: List<Any?>): List<Any?>
}
