/*
 * Adapts appcompat's MenuBuilder.Callback to plain-named methods. Both framework callbacks forward
 * their arguments unchanged, so an implementer writes only onItemSelected and onModeChange, whose
 * parameters also accept null.
 */
package menus

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder

/** A menu as appcompat builds it. */
typealias MenuModel = MenuBuilder

/** A menu's callback in plain names; appcompat's MenuBuilder.Callback calls hand on to it. */
interface MenuCallback : MenuBuilder.Callback {
    /** An item was chosen; true when it was handled. */
    fun onItemSelected(menu: MenuModel?, item: MenuItem?): Boolean

    /** The menu switched between its modes (e.g. overflow shown or closed). */
    fun onModeChange(menu: MenuModel)

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean = onItemSelected(menu, item)

    override fun onMenuModeChange(menu: MenuBuilder) = onModeChange(menu)
}
