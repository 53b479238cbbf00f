/*
 * Two helpers for the sheet. One adds navigation-bar padding only when asked. The other forwards
 * every argument unchanged to HostScreens.StatusBarSpacer, so the sheet and the web screen draw
 * the same status-bar strip under the same defaults-mask rules.
 */
package app.attachments

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier
import d0.l

object SheetVisibilityHelper {
    /** Keeps the content clear of the navigation bar when [navigationBar] is set. */
    fun applyPadding(modifier: Modifier, navigationBar: Boolean): Modifier =
        if (navigationBar) modifier.navigationBarsPadding() else modifier

    /** The status bar's height filled with [color]: the web screen's status-bar strip, with the same arguments. */
    fun ColorBlock(extraHeight: Int, color: String, visible: Boolean, composer: l, changed: Int, defaults: Int) =
        HostScreens.StatusBarSpacer(extraHeight, color, visible, composer, changed, defaults)
}
