/*
 * Pairs a Window.Callback with a Decor wrapping the Toolbar given to the constructor; the toolbar
 * itself is kept only inside decor.
 */
package toolbar

import android.view.Window
import androidx.appcompat.widget.Toolbar

/** An action bar drawn by a [Toolbar] (appcompat's ToolbarActionBar): the window [callback] and the [decor] around the toolbar. */
class ToolbarBar(toolbar: Toolbar, @JvmField val callback: Window.Callback) {
    /** The toolbar's decor (appcompat's ToolbarWidgetWrapper). */
    class Decor(@JvmField val toolbar: Toolbar)

    @JvmField
    val decor = Decor(toolbar)
}
