/*
 * Builds and wires a web view with JavaScript and DOM storage turned on. A client tracks loading
 * and the current URL, a chrome client handles file inputs and full-screen views, and a
 * WebAssetStore takes downloads and the page's saves. It then loads HOME_URL and records it as
 * current.
 */
package app.util

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.config.AppDataObjects
import app.config.WebAssetStore

// The site the app shows; LinkPolicy treats it as the home page.
const val HOME_URL = "https://www.home-page.example"

/** The app's web view: each URL load goes through LinkPolicy.StringSearch first. */
@SuppressLint("SetJavaScriptEnabled")
fun createWebView(dataObject: AppDataObjects): WebView {
    val webView = WebView(dataObject.activity)
    webView.settings.javaScriptEnabled = true
    webView.settings.domStorageEnabled = true
    webView.webViewClient = object : WebViewClient() {
        // Returning true cancels the load, so whenever StringSearch returns false the web view
        // drops the navigation.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
            !LinkPolicy.StringSearch(dataObject, request.url.toString())

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // onPageStarted and onPageFinished bracket each load, and the overlay's progress bar
            // reads this flag.
            dataObject.pageLoading.value = true
        }

        override fun onPageFinished(view: WebView, url: String) {
            // The URL taken here is the one that finished loading, so redirects are reflected.
            dataObject.currentUrl = url
            dataObject.pageLoading.value = false
        }
    }
    webView.webChromeClient = object : WebChromeClient() {
        // The page's full-screen view (a video, say), over the activity's content.
        private var customView: View? = null

        // FileChooser.show returns true, so WebView waits for the callback.
        override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams) =
            dataObject.fileChooser.show(callback, params)

        // The page asks for full screen: its view covers the content and the host screens give way.
        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            customView = view
            // Added at full size to android.R.id.content; addView appends, so the view lies on top
            // of the existing children.
            dataObject.activity.findViewById<ViewGroup>(android.R.id.content)
                ?.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // A null dataSource or liveData skips the post, and the host screens stay as they
            // were.
            dataObject.dataSource?.liveData?.value = true
        }

        override fun onHideCustomView() {
            (customView?.parent as? ViewGroup)?.removeView(customView)
            // Cleared so that a later hide without a show removes nothing.
            customView = null
            dataObject.dataSource?.liveData?.value = false
        }
    }
    // Each web view gets a new WebAssetStore, and attach replaces any earlier download listener.
    WebAssetStore(dataObject.context).attach(webView)
    webView.loadUrl(HOME_URL)
    // Set before the page loads; onPageFinished later overwrites it with the URL that finished.
    dataObject.currentUrl = HOME_URL
    return webView
}
