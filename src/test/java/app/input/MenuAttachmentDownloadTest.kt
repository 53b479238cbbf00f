/*
 * Robolectric tests of MainActivity's web screen: the footer bar and its sheet of all items, the
 * sheet a file input opens with its capture options and close button, the WebView's download
 * listener writing into WebAssetStore's files with the page's cookie, the JavaScript bridge's file
 * and value saves, and the downloads screen opening a saved file. The rule launches the activity
 * and toWeb navigates to WEB; choose plays the WebChromeClient's file chooser call and taps one
 * option, and answers collects what the input gets back.
 */
package app.input

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.WebChromeClient.FileChooserParams
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.config.WebAssetStore
import app.util.LinkPolicy
import app.util.WEB
import com.sun.net.httpserver.HttpServer
import com.web2native.MainActivity
import java.net.InetSocketAddress
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Jobs 8-10 through MainActivity's web screen: the shipped secondaryFooter menu (5 items), the
// web view's file chooser and its download listener.
@RunWith(RobolectricTestRunner::class)
class MenuAttachmentDownloadTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()
    /**
     * The getters read the activity and its WebView at each use, because the rule launches the
     * activity only when the test starts, after this instance is built.
     */
    private val activity get() = compose.activity
    private val webView get() = activity.dataObject.webView!!

    private fun toWeb() {
        compose.runOnUiThread { activity.dataObject.navController!!.navigate(WEB) }
        compose.waitForIdle()
    }

    @Test
    fun menuShowsThreeItemsAndMoreSheetListsAllAndOpensLinks() {
        toWeb()
        // The bar shows three items; Plans, one of the five, is left out.
        listOf("Home", "Notifications", "Downloads").forEach { compose.onNodeWithText(it).assertIsDisplayed() }
        compose.onNodeWithText("Plans").assertDoesNotExist()
        // Taps the clickable node whose parent has a sibling with text Downloads, which opens the
        // sheet.
        compose.onNode(hasClickAction() and hasParent(hasAnySibling(hasText("Downloads")))).performClick()
        // With the sheet open each bar item shows twice, in the bar and in the sheet's full list.
        listOf("Home", "Notifications", "Downloads").forEach { compose.onAllNodesWithText(it).assertCountEquals(2) }
        compose.onNodeWithText("Help").assertExists()
        // A tap outside the sheet, on its scrim, closes it; the bar stays.
        compose.onNodeWithContentDescription("Close sheet").performTouchInput { click(Offset(centerX, 5f)) }
        compose.waitForIdle()
        compose.onNodeWithText("Help").assertDoesNotExist()
        listOf("Home", "Notifications", "Downloads").forEach { compose.onAllNodesWithText(it).assertCountEquals(1) }
        compose.onNode(hasClickAction() and hasParent(hasAnySibling(hasText("Downloads")))).performClick()
        // Plans must be scrolled into view in the sheet before the tap.
        compose.onNodeWithText("Plans").performScrollTo().performClick()
        assertEquals("https://www.home-page.example/plans", shadowOf(webView).lastLoadedUrl)
        compose.onNodeWithText("Plans").assertDoesNotExist()
        // A w2n:// item goes through LinkPolicy: the notification screen opens.
        compose.onNodeWithText("Notifications").performClick()
        compose.waitForIdle()
        assertEquals("notificationScreen/{url}", activity.dataObject.navController!!.currentDestination!!.route)
    }

    /**
     * Open mode, capture off and no title; only the accept types vary between calls.
     */
    private fun params(vararg types: String) = object : FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf(*types)
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent()
    }

    /**
     * Each chooser callback appends its Uri array, or null for none, so answers.last() is the
     * latest response.
     */
    private val answers = mutableListOf<Array<Uri>?>()

    // Opens the sheet as a file input would and taps its option at index (the close button is last).
    private fun choose(index: Int, vararg types: String, buttons: Int = 4) {
        // Calls the app's onShowFileChooser as the WebView would, with a callback that records the
        // answer.
        compose.runOnUiThread { shadowOf(webView).webChromeClient.onShowFileChooser(webView, { answers += it }, params(*types)) }
        // The options are the clickable nodes beside the sheet's Choose an action title.
        val options = compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Choose an action")))
        options.assertCountEquals(buttons)
        options[index].performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Choose an action").assertDoesNotExist()
    }

    private fun started() = shadowOf(activity).nextStartedActivityForResult

    @Test
    fun fileInputSheetLaunchesOrAsksAndCloseAnswersNull() {
        toWeb()
        choose(0, "image/*", buttons = 2)
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // An empty accept type shows all choices; option 0 starts image capture.
        choose(0, "")
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started().intent.action)
        choose(1, "*/*")
        val video = started()
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, video.intent.action)
        val captured = Uri.parse("content://media/video/7")
        // Returns the capture result carrying the video's URI; the input receives exactly that
        // URI.
        shadowOf(activity).receiveResult(video.intent, Activity.RESULT_OK, Intent().setData(captured))
        assertEquals(listOf(captured), answers.last()!!.toList())
        // Three accept types show all choices; option 2 records sound.
        choose(2, "audio/*", "video/*", "image/*")
        assertEquals(MediaStore.Audio.Media.RECORD_SOUND_ACTION, started().intent.action)
        choose(3, "")
        assertNull(answers.last())
        // With no recorder app on the device the input gets null and the user is told.
        shadowOf(activity.application).checkActivities(true)
        answers.clear()
        choose(0, "audio/*", buttons = 2)
        // answers was cleared, so exactly one answer, null, was given.
        assertEquals(listOf<Array<Uri>?>(null), answers)
        assertEquals("No voice recorder application found on device.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun downloadLandsInTheStoresFile() {
        toWeb()
        val body = "report body".toByteArray()
        var cookie: String? = null
        // Port 0 lets the system pick a free port, read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/get") { ex ->
            cookie = ex.requestHeaders.getFirst("Cookie")
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/get"
            CookieManager.getInstance().setCookie(url, "session=s1")
            compose.runOnUiThread {
                // Fires the download as the WebView would, with a content disposition naming
                // report.txt and length 11, the byte size of report body.
                shadowOf(webView).downloadListener.onDownloadStart(url, "ua", "attachment; filename=\"report.txt\"", "text/plain; charset=utf-8", 11)
            }
            val file = WebAssetStore(activity).fileFor("report.txt")
            val end = System.currentTimeMillis() + 10_000
            // The download runs off the test thread, so the test polls every 20 ms until 11 bytes
            // are there or 10 s pass.
            while (file.length() < body.size && System.currentTimeMillis() < end) Thread.sleep(20)
            assertArrayEquals(body, file.readBytes())
            assertEquals("session=s1", cookie)
            // What the page hands the app through its JS bridge: bytes (SaveFileJob) and a value (StoreValueJob).
            val bridge = shadowOf(webView).getJavascriptInterface("WebAssetStore") as WebAssetStore
            // The bridge takes Base64 text; the file must hold the decoded bytes.
            bridge.saveFile("pic.png", Base64.encodeToString(body, Base64.DEFAULT))
            bridge.saveValue("theme", "dark")
            val prefs = activity.getSharedPreferences(WebAssetStore.PREFERENCES, 0)
            val saved = bridge.fileFor("pic.png")
            // Both saves finish asynchronously; this wait shares the deadline set before the
            // download.
            while ((saved.length() < body.size || prefs.getString("theme", null) == null) && System.currentTimeMillis() < end) Thread.sleep(20)
            assertArrayEquals(body, saved.readBytes())
            assertEquals("dark", prefs.getString("theme", null))
        } finally {
            // Runs even when an assertion fails; delay 0 stops the server at once.
            server.stop(0)
        }
    }

    @Test
    fun downloadScreenListsSavedFilesAndOpensOne() {
        toWeb()
        // Opens the downloads screen through LinkPolicy.StringSearch with a w2n link, on the UI
        // thread.
        val openScreen = { compose.runOnUiThread { LinkPolicy.StringSearch(activity.dataObject, "w2n://download-screen") } }
        openScreen()
        compose.onNodeWithText("No downloaded files yet.").assertIsDisplayed()
        val store = WebAssetStore(activity)
        store.fileFor("report.pdf").writeText("pdf")
        store.fileFor("notes.txt").writeText("txt")
        openScreen()
        compose.onNodeWithText("No downloaded files yet.").assertDoesNotExist()
        compose.onNodeWithText("notes.txt").assertIsDisplayed()
        compose.onNodeWithText("report.pdf").performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The intent carries the PDF MIME type, a FileProvider content URI under downloads and a
        // read grant.
        assertEquals("application/pdf", intent.type)
        assertEquals("content://com.web2native.fileprovider/downloads/report.pdf", intent.data.toString())
        // Masking lets other flags be set alongside the read grant.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}
