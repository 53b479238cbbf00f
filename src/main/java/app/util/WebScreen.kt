package app.util

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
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
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
            !LinkPolicy.StringSearch(dataObject, request.url.toString())

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            dataObject.pageLoading.value = true
        }

        override fun onPageFinished(view: WebView, url: String) {
            dataObject.currentUrl = url
            dataObject.pageLoading.value = false
        }
    }
    webView.webChromeClient = object : WebChromeClient() {
        override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams) =
            dataObject.fileChooser.show(callback, params)
    }
    WebAssetStore(dataObject.context).attach(webView)
    webView.loadUrl(HOME_URL)
    dataObject.currentUrl = HOME_URL
    return webView
}
