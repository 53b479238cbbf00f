/*
 * Every screen except FullScreenContent runs its body through composer.compose, taking the
 * composer and change flags as trailing arguments. Each reads host.dataObject afresh on every
 * composition. currentUrl and pageLoading are Compose states, so the screens that read them
 * recompose when they change. Config flags count only when they are exactly true.
 * FullScreenContent attaches the web view as a plain Android view, and DataObjectContent moves
 * that same view into a pull-to-refresh layout, so one web view moves between containers. The two
 * spacers take a defaults bit mask whose set bits override the matching arguments.
 */
package app.attachments

import android.graphics.Color
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.callbacks.HostCallback
import app.config.ChildScrollUpSwipeLayout
import app.config.SurveyHostFragment
import app.util.ChatComponents
import app.util.DataObjectPanel
import d0.l

/**
 * The screens ContentLambda draws around the web view, each called with the composer and change
 * flags. Each shows the part its config key names, while that key is set; the screens whose key
 * holds nothing to show (HostDialog, HostBanner, HostDrawer, HostFooter, HostPopup) draw nothing.
 */
object HostScreens {
    // iapScreenData: the purchase panel, while the billing has answered unpaid.
    fun HostPanel(host: SurveyHostFragment, composer: l, changed: Int) = composer.compose {
        val dataObject = host.dataObject
        val flags = dataObject.config?.iapScreenData
        // purchased must be exactly false: a null value hides the panel just as true does. Because
        // && short-circuits, the lateinit inAppPurchaseUtil is only read when iapScreenData is
        // present.
        if (flags != null && dataObject.inAppPurchaseUtil.purchased.value == false) {
            DataObjectPanel(dataObject, flags, host.activity) { }
        }
    }

    // The attachment chooser's sheet, while the file chooser asks for it.
    fun HostSheet(host: SurveyHostFragment, composer: l, changed: Int) = composer.compose { AttachmentSheet(host.dataObject) }

    fun HostDialog(host: SurveyHostFragment, composer: l, changed: Int) {}

    fun HostBanner(host: SurveyHostFragment, composer: l, changed: Int) {}

    // topAppBar: a bar with the page's title.
    fun HostToolbar(host: SurveyHostFragment, composer: l, changed: Int) = composer.compose {
        val dataObject = host.dataObject
        // A null config, a null topAppBar or a null enable hides the bar, just as false does.
        if (dataObject.config?.topAppBar?.enable == true) {
            // currentUrl is read first, so each finished page draws the bar again with its title.
            val url = dataObject.currentUrl
            // The text falls back from the page title to the URL, and then to an empty string.
            Text(
                dataObject.webView?.title ?: url.orEmpty(),
                Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(16.dp).testTag("HostToolbar"),
                style = MaterialTheme.typography.titleMedium
            )
        }
    }

    fun HostDrawer(host: SurveyHostFragment, composer: l, changed: Int) {}

    // secondaryFooter: the quick-links menu.
    fun HostMenu(host: SurveyHostFragment, composer: l, changed: Int) = composer.compose {
        // The rule is the same as for the toolbar: only an explicit true shows the menu.
        if (host.dataObject.config?.secondaryFooter?.enable == true) ChatComponents.QuickLinksMenu(host.dataObject)
    }

    fun HostFooter(host: SurveyHostFragment, composer: l, changed: Int) {}

    fun HostPopup(host: SurveyHostFragment, composer: l, changed: Int) {}

    /** Layout mode 0: the web view alone, put straight into the activity's content, outside Compose. */
    fun FullScreenContent(host: SurveyHostFragment) {
        // Without a web view this does nothing.
        val webView = host.dataObject.webView ?: return
        // addView throws IllegalStateException for a child that already has a parent. The check
        // avoids that, but it also leaves a view that sits in another container where it is.
        if (webView.parent == null) host.activity.findViewById<ViewGroup>(android.R.id.content)?.addView(webView)
    }

    /** The data object's web view, in the pull-to-refresh layout that asks the host whether it can scroll up. */
    fun DataObjectContent(host: SurveyHostFragment, composer: l) = composer.compose {
        val dataObject = host.dataObject
        // pageLoading is read during composition, so a change recomposes this screen and reruns
        // update with the new value.
        val loading = dataObject.pageLoading.value
        // update only ever clears isRefreshing. The layout sets it itself when the user pulls.
        AndroidView(factory = {
            ChildScrollUpSwipeLayout(host.activity).apply {
                // The factory runs once per AndroidView. It requires a web view (!! throws
                // otherwise) and detaches it from any earlier parent, because a view can have only
                // one parent.
                val webView = dataObject.webView!!
                (webView.parent as? ViewGroup)?.removeView(webView)
                addView(webView)
                // Gives the layout the host, so it can ask whether the web view can still scroll
                // up before treating a pull as a refresh.
                canChildScrollUpCallback = HostCallback(host)
                // A pull reloads the page. The spinner stays on until a composition sees
                // pageLoading false.
                setOnRefreshListener { webView.reload() }
            }
        }, update = { if (!loading) it.isRefreshing = false })
    }

    /**
     * The coloured strip under the status bar (the window no longer colours it from API 35).
     * Bit 0 of [defaults] leaves [extraHeight] at 0 dp, bit 2 leaves [visible] at true.
     */
    fun StatusBarSpacer(extraHeight: Int, color: String, visible: Boolean, composer: l, changed: Int, defaults: Int) =
        composer.compose {
            // For example, defaults = 5 (bits 0 and 2) gives height 0 and shows the strip whatever
            // visible is, while defaults = 0 uses extraHeight and visible as passed.
            val height = if (defaults and 1 != 0) 0 else extraHeight
            // Color.parseColor inside throws IllegalArgumentException for a colour string it
            // cannot read.
            if (defaults and 4 != 0 || visible) {
                Box(
                    Modifier.fillMaxWidth().background(androidx.compose.ui.graphics.Color(Color.parseColor(color)))
                        .windowInsetsTopHeight(WindowInsets.statusBars).padding(top = height.dp).testTag("StatusBarSpacer")
                )
            }
        }

    /** The coloured strip under the navigation bar; bit 1 of [defaults] leaves [visible] at true. */
    fun NavigationBarSpacer(color: String, visible: Boolean, composer: l, changed: Int, defaults: Int) = composer.compose {
        // For example, defaults = 2 shows the strip even when visible is false.
        if (defaults and 2 != 0 || visible) {
            Box(
                Modifier.fillMaxWidth().background(androidx.compose.ui.graphics.Color(Color.parseColor(color)))
                    .windowInsetsBottomHeight(WindowInsets.navigationBars).testTag("NavigationBarSpacer")
            )
        }
    }
}
