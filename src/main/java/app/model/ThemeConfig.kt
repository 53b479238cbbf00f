/*
 * Holds the quick-links menu's live state as flows, next to the serializable tab settings it is
 * drawn from.
 */
package app.model

import app.config.SecondaryFooter
import com.web2native.MainActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.Serializable

/**
 * The quick-links menu's state, built from the config's secondaryFooter: the bar shows while the
 * menu is enabled, the "more" sheet while showMoreSheet is true, and the bar is lifted by
 * bottomInset (dp) above the tab's own bottomPadding.
 */
class ThemeConfig(
    val bottomMenu: SecondaryFooter?,
    val onSheetVisibilityChanged: (MainActivity, Boolean) -> Unit = { _, _ -> }
) {
    val showMoreSheet = MutableStateFlow(false)
    // Seeded once from bottomMenu.enable; a null menu or a null enable starts it false.
    val showMenu = MutableStateFlow(bottomMenu?.enable == true)
    // Starts at 0, so the bar sits at the tab's own bottomPadding until something raises it.
    val bottomInset = MutableStateFlow(0)
}

/**
 * A missing tabs key decodes as null, as does every MenuTab field.
 */
@Serializable
data class MenuSettings(val tabs: List<MenuTab>? = null)

@Serializable
data class MenuTab(
    val bottomPadding: Int? = null,
    val items: List<LinkItem>? = null,
    val textColor: String? = null,
    val backgroundColor: String? = null
)
