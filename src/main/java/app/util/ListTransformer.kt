package app.util

import android.text.InputType
import android.widget.EditText
import d.B_2
import d.C_2
import d.n_2

internal fun B_2.install(events: n_2, function: (Any?) -> Unit) {
    this.a(events, C_2(function))
}
public val EditText.hasInputType: Boolean get() = (inputType != InputType.TYPE_NULL)
 abstract class ListTransformer {
    public abstract fun transform(query: String, view: List<Any?>): List<Any?>
}
