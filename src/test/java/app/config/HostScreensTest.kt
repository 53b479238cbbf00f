/*
 * Robolectric tests of the web screen MainActivity shows once navigated to WEB. They check that
 * the status and navigation bar spacers and the footer's Home item are drawn; that the WebView's
 * direct parent is a ChildScrollUpSwipeLayout whose pull follows the page's scroll; that a page's
 * full-screen view replaces the bars, fills the content view and hides the system bars after a
 * delay; and that WebHost shows its toolbar, no-internet notice, loader and purchase gate as its
 * config and state say.
 */
package app.config

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.core.view.WindowInsetsControllerCompat
import androidx.test.core.app.ActivityScenario
import app.util.HOME_URL
import app.util.LinkPolicy
import app.util.WEB
import app.util.createWebView
import com.web2native.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The web screen as MainActivity shows it: ContentLambda(host, 9) with its bars, full screen, pull to refresh.
@RunWith(RobolectricTestRunner::class)
class HostScreensTest {
    /**
     * An empty rule launches nothing; it reads the compose content of whatever activity
     * ActivityScenario has started.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * use closes the scenario, destroying the activity, even when block throws.
     */
    private fun webScreen(block: (ActivityScenario<MainActivity>) -> Unit) =
        ActivityScenario.launch(MainActivity::class.java).use { s ->
            s.onActivity { it.dataObject.navController!!.navigate(WEB) }
            // Lets the navigation recompose so the web screen's nodes exist before block runs.
            compose.waitForIdle()
            block(s)
        }

    @Test
    fun webScreenDrawsBothBarsAndTheWebViewInThePullToRefreshLayout() = webScreen { s ->
        compose.onNodeWithTag("StatusBarSpacer").assertExists()
        compose.onNodeWithTag("NavigationBarSpacer").assertExists()
        compose.onNodeWithText("Home").assertExists()
        s.onActivity {
            val webView = it.dataObject.webView!!
            val layout = webView.parent as ChildScrollUpSwipeLayout
            // At scroll 0 the child cannot scroll up, so a pull would refresh; after scrolling to
            // 40 px the layout leaves the gesture to the page.
            assertFalse(layout.canChildScrollUp())
            webView.scrollTo(0, 40)
            assertTrue(layout.canChildScrollUp())
            // With the callback cleared and the page back at 0 the answer is still false.
            layout.canChildScrollUpCallback = null
            webView.scrollTo(0, 0)
            assertFalse(layout.canChildScrollUp())
        }
    }

    @Test
    fun thePagesFullScreenViewDropsTheBarsAndHidesTheSystemBarsAfterTheDelay() = webScreen { s ->
        lateinit var video: View
        val chrome = { a: MainActivity -> shadowOf(a.dataObject.webView).webChromeClient }
        s.onActivity {
            video = View(it)
            // Acts as the page entering full screen with a video view and a callback that does
            // nothing.
            chrome(it).onShowCustomView(video, WebChromeClient.CustomViewCallback { })
        }
        compose.waitForIdle()
        compose.onNodeWithTag("StatusBarSpacer").assertDoesNotExist()
        compose.onNodeWithTag("NavigationBarSpacer").assertDoesNotExist()
        compose.onNodeWithText("Home").assertDoesNotExist()
        // Moves the compose clock 1600 ms, past the delay before the system bars hide.
        compose.mainClock.advanceTimeBy(1600)
        compose.waitForIdle()
        s.onActivity {
            val content = it.findViewById<ViewGroup>(android.R.id.content)
            // The video is attached straight to the activity's content view, at full height.
            assertSame(content, video.parent)
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.layoutParams.height)
            val insets = it.window.insetsController!!
            // Hidden bars come back briefly on an edge swipe instead of staying shown.
            assertEquals(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, insets.systemBarsBehavior)
            chrome(it).onHideCustomView()
            assertNull(video.parent)
        }
        compose.waitForIdle()
        compose.onNodeWithTag("StatusBarSpacer").assertExists()
        compose.onNodeWithText("Home").assertExists()
        // After leaving full screen the WebView's parent is the swipe layout.
        s.onActivity { assertTrue(it.dataObject.webView!!.parent is ChildScrollUpSwipeLayout) }
    }

    @Test
    fun hostScreensFollowTheirConfigKeys() = ActivityScenario.launch(MainActivity::class.java).use { s ->
        val config = OnboardingState(
            noInternetData = NoInternetData(), navigationLoader = NavigationLoader(), topAppBar = TopAppBar(enable = true),
            iapScreenData = OnboardingFlags("https://www.home-page.example/plans"), enableNotificationPermission = true
        )
        lateinit var data: AppDataObjects
        s.onActivity { a ->
            shadowOf(a.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
            data = AppDataObjects(a, config)
            // Reuses the running activity's purchase helper and file chooser in this separate data
            // object.
            data.inAppPurchaseUtil = a.dataObject.inAppPurchaseUtil
            data.fileChooser = a.dataObject.fileChooser
            // The WebView is built and stored before WebHost is composed with this data.
            data.webView = createWebView(data)
            a.setContent { WebHost(data) }
        }
        compose.onNodeWithTag("HostToolbar").assertTextEquals(HOME_URL)
        // The bar follows the page that finished last.
        s.onActivity {
            data.webView!!.loadUrl("$HOME_URL/second")
            // Robolectric loads no pages, so the finished callback is called by hand with the new
            // URL.
            shadowOf(data.webView).webViewClient.onPageFinished(data.webView, "$HOME_URL/second")
        }
        compose.onNodeWithTag("HostToolbar").assertTextEquals("$HOME_URL/second")
        compose.onNodeWithText("No internet connection").assertExists()
        compose.onNodeWithTag("NavigationLoader").assertDoesNotExist()
        compose.onNodeWithText("Purchase required").assertDoesNotExist()
        s.onActivity {
            // Turning pageLoading on and purchased off is picked up on the next compose query,
            // which brings in the loader and the purchase gate.
            data.pageLoading.value = true
            data.inAppPurchaseUtil.purchased.value = false
            // Composing with enableNotificationPermission true asked for the notification
            // permission.
            assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(it).lastRequestedPermission.requestedPermissions[0])
        }
        compose.onNodeWithTag("NavigationLoader").assertExists()
        compose.onNodeWithText("Purchase required").assertExists()
        compose.onNodeWithText("Home").assertDoesNotExist()
    }

    @Test
    fun tooltipIsSetAndCleared() {
        ActivityScenario.launch(MainActivity::class.java).use { s ->
            s.onActivity {
                val view = View(it)
                LinkPolicy.setTooltipText(view, "Reload")
                assertEquals("Reload", view.tooltipText)
                // Passing null removes the tooltip again.
                LinkPolicy.setTooltipText(view, null)
                assertNull(view.tooltipText)
            }
        }
    }
}
