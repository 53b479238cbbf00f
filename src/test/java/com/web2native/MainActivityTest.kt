/*
 * Starts the main activity under Robolectric and checks its startup route and the purchase gate.
 * It also checks how the web view client handles w2n links, how back steps through web history,
 * and how intent extras open links, schedule alarms or close the app. Every start ends with
 * settle, so compositions, effects and navigation have run before asserting. Tests that need the
 * web screen first jump to the web route with toWeb.
 */
package com.web2native

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.content.edit
import app.util.HOME_URL
import app.util.WEB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * setup runs create through resume and visible; settle then drains the work those steps
     * posted.
     */
    private fun start(intent: Intent? = null) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { settle() }

    // Runs what a test left scheduled on the main looper (a state change's apply notification),
    // so Compose's dispatcher is not left waiting on a message the next test's looper drops.
    @After fun drain() = settle()

    /**
     * The shadow records loaded URLs, the attached client and goBack calls.
     */
    private fun web(a: MainActivity) = shadowOf(a.dataObject.webView)

    // A page load as the web view would report it to its client.
    private fun load(a: MainActivity, url: String): Boolean {
        // WebResourceRequest is an interface, so a dynamic proxy answers getUrl with the URL and
        // every other method with null.
        val request = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, m, _ ->
            if (m.name == "getUrl") Uri.parse(url) else null
        } as WebResourceRequest
        // true means the app handled the URL itself; false leaves loading to the web view.
        return web(a).webViewClient.shouldOverrideUrlLoading(a.dataObject.webView!!, request)
    }

    private fun toWeb(a: MainActivity) {
        // Popping to 0 inclusive clears the whole back stack, so WEB becomes the only entry and
        // back reaches the web screen's own handling.
        a.dataObject.navController!!.navigate(WEB) { popUpTo(0) { inclusive = true } }
        settle()
    }

    @Test
    fun startShowsFirstScreenAndLoadsTheSite() {
        val a = start().get()
        assertEquals(HOME_URL, web(a).lastLoadedUrl)
        // The expected first route depends on whether the config has onboarding at all.
        assertEquals(if (a.dataObject.config?.onboarding != null) "onboarding" else WEB, route(a))
    }

    // The first run and the shipped config's free days are over.
    private fun endFreeDays() = RuntimeEnvironment.getApplication().getSharedPreferences("onboarding_prefs", Context.MODE_PRIVATE).edit {
        putBoolean("appLoadedFirstTime", true)
        // appStartingDay holds epoch milliseconds, so 400 days are subtracted from the current
        // time.
        putLong("appStartingDay", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(400))
    }

    @Test
    fun purchaseGateShowsThePanelWhileBillingAnswersUnpaid() {
        endFreeDays()
        val a = start().get()
        assertEquals("onboarding", route(a))
        // Billing answers unpaid here, so the purchase panel takes the place of onboarding's first
        // page.
        assertEquals(false, a.dataObject.inAppPurchaseUtil.purchased.value)
        assertTrue(screenTexts(a).contains("Purchase required"))
        assertFalse(screenTexts(a).contains("Welcome"))
    }

    @Test
    fun paidPurchaseOpensTheGate() {
        endFreeDays()
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        // The paid flag is set between create and start, before the later lifecycle steps and
        // settle.
        controller.get().dataObject.inAppPurchaseUtil.setPaidForTest(true)
        val a = controller.start().resume().visible().get()
        settle()
        assertTrue(screenTexts(a).contains("Welcome"))
    }

    @Test
    fun w2nLinksAreHandledInTheApp() {
        val a = start().get()
        toWeb(a)
        // An ordinary https page returns false so the web view loads it.
        assertFalse(load(a, "https://www.home-page.example/about"))
        assertTrue(load(a, "w2n://permission/camera"))
        // A permission link requests the matching Android permission.
        assertEquals("android.permission.CAMERA", shadowOf(a).lastRequestedPermission.requestedPermissions.single())
        assertTrue(load(a, "w2n://orufy-connect"))
        assertEquals("Chat conversation", ShadowToast.getTextOfLatestToast())
        assertTrue(load(a, "w2n://download-screen?file=a.pdf"))
        // The notification link navigates to a route whose url argument holds the whole link.
        assertTrue(load(a, "w2n://notification-screen?id=7"))
        settle()
        assertEquals("notificationScreen/{url}", route(a))
        assertEquals("w2n://notification-screen?id=7", a.dataObject.navController!!.currentBackStackEntry!!.arguments!!.getString("url"))
    }

    @Test
    fun backStepsThroughHistoryThenCloses() {
        val a = start().get()
        toWeb(a)
        val web = web(a)
        a.onBackPressedDispatcher.onBackPressed()
        // With no history, back on the web route does not call goBack.
        assertEquals(0, web.goBackInvocations) // the home page stays
        a.dataObject.webView!!.loadUrl("https://www.home-page.example/a")
        // canGoBack is set on the shadow to decide the outcome of each back press.
        web.setCanGoBack(true)
        a.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, web.goBackInvocations)
        web.setCanGoBack(false)
        a.onBackPressedDispatcher.onBackPressed()
        // Once there is no history, back finishes the activity.
        assertTrue(a.isFinishing)
    }

    @Test
    fun intentExtrasOpenLinksScheduleAndClose() {
        val controller = start(Intent().putExtra("openURL", "https://www.home-page.example/o"))
        val a = controller.get()
        assertEquals("https://www.home-page.example/o", web(a).lastLoadedUrl)
        controller.newIntent(Intent().putExtra("openURL", "javascript:alert(1)"))
        // A javascript: URL is not loaded; the fallback site loads in its place.
        assertEquals("https://www.fallback-site.example", web(a).lastLoadedUrl)
        controller.newIntent(Intent().putExtra("deepLink", "wton.https://www.home-page.example/d"))
        // The wton. prefix is stripped from a deepLink extra; the result shows in currentUrl.
        assertEquals("https://www.home-page.example/d", a.dataObject.currentUrl)
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("wton://https://www.home-page.example/u")))
        assertEquals("https://www.home-page.example/u", web(a).lastLoadedUrl)
        controller.newIntent(Intent().putExtra("url", "https://www.home-page.example/l"))
        assertEquals("https://www.home-page.example/l", web(a).lastLoadedUrl)
        controller.newIntent(Intent().putExtra("url", "mailto:a@b.example"))
        // A url extra with a non-web scheme starts an outside activity with that URI instead of
        // loading it.
        assertEquals(Uri.parse("mailto:a@b.example"), shadowOf(a).nextStartedActivity.data)
        controller.newIntent(Intent().putExtra("notificationTime", "4102444800000"))
        val alarms = a.getSystemService(AlarmManager::class.java)
        // The notificationTime extra arrives as a string of milliseconds and becomes the alarm's
        // trigger time.
        assertEquals(4102444800000, shadowOf(alarms).nextScheduledAlarm!!.triggerAtTime)
        controller.newIntent(Intent().putExtra("closeApp", 1))
        assertTrue(a.isFinishing)
    }
}
