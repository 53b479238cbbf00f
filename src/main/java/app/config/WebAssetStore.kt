/*
 * Bridges a web view to local storage: attach makes the store both its download listener and a
 * JavaScript interface. Downloads, page-supplied base64 files and key-value pairs each become a
 * job launched on an IO scope, so calls from the web view's threads return at once. fileFor names
 * every file under one folder, storeValue writes under PREFERENCES, and saveStream copies a stream
 * into a fileFor path.
 */
package app.config

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebView
import java.io.File
import java.io.InputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Where the web view's downloads and the files and values its page hands over are kept: files in
 * the app's Downloads folder, values in shared preferences.
 */
class WebAssetStore(val context: Context) : DownloadListener {
    /**
     * SupervisorJob keeps one failed job from cancelling the scope, so later downloads and saves
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Falls back to internal filesDir when getExternalFilesDir returns null; an empty path names
     * the folder itself, which is how DownloadScreen lists it.
     */
    fun fileFor(path: String): File =
        File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir, path)

    /**
     * apply() writes asynchronously, and a repeated key overwrites the earlier value.
     */
    fun storeValue(key: String, value: String) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    /** Takes the web view's downloads and offers the page saveFile and saveValue as window.WebAssetStore. */
    fun attach(webView: WebView) {
        webView.setDownloadListener(this)
        // The page sees only the @JavascriptInterface methods, saveFile and saveValue.
        webView.addJavascriptInterface(this, "WebAssetStore")
    }

    // The download is fetched with the web view's cookies for its URL.
    override fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        // guessFileName builds the name from the URL, the Content-Disposition header and the MIME
        // type.
        val fileName = URLUtil.guessFileName(url, contentDisposition, mimetype)
        // When CookieManager has no cookie for the URL, the header value is empty.
        val cookie = CookieManager.getInstance().getCookie(url) ?: ""
        scope.launch { DownloadJob(url, mimetype ?: "", this@WebAssetStore, fileName, "Cookie", cookie)() }
    }

    @JavascriptInterface
    fun saveFile(fileName: String, base64: String) {
        val path = Ref.ObjectRef<String>().apply { element = fileName }
        // Base64.decode runs on the calling thread and throws IllegalArgumentException on
        // malformed input, before any job is launched.
        val data = Base64.decode(base64, Base64.DEFAULT)
        // The extension is the text after the last dot: "report.pdf" gives "pdf", and a name with
        // no dot gives the whole name.
        scope.launch { SaveFileJob(this@WebAssetStore, path, data, arrayOf(fileName.substringAfterLast('.')))() }
    }

    @JavascriptInterface
    fun saveValue(key: String?, value: String) {
        // key may be null and is passed on unchanged.
        scope.launch { StoreValueJob(this@WebAssetStore, key, value)() }
    }

    companion object {
        const val PREFERENCES = "web_values"

        /** Copies the stream into the file the store names; pictures and videos go to the media scanner. */
        fun saveStream(store: WebAssetStore, context: Context, stream: InputStream, mimeType: String, fileName: String) {
            val file = store.fileFor(fileName)
            // use closes both streams even if the copy fails, and an existing file of that name is
            // overwritten.
            stream.use { input -> file.outputStream().use { input.copyTo(it) } }
            // Only image/ and video/ types are scanned, so an application/pdf file is saved but
            // not indexed.
            if (mimeType.startsWith("image/") || mimeType.startsWith("video/")) {
                MediaScannerConnection.scanFile(context, arrayOf(file.path), arrayOf(mimeType), MediaScanListener())
            }
        }
    }
}
