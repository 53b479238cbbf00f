/*
 * Loads the URL only when LinkPolicy.StringSearch returns true, then records it as the current
 * URL.
 */
package app.links

import android.webkit.WebView
import app.config.AppDataObjects
import app.util.LinkPolicy

/** Opens a web link in the app's web view, unless LinkPolicy handles it as an in-app link. */
class WebLinkHandler(private val dataObject: AppDataObjects) {
    fun openLink(webView: WebView, url: String) {
        if (LinkPolicy.StringSearch(dataObject, url)) {
            webView.loadUrl(url)
            // currentUrl is set when the load is requested, not when the page finishes.
            dataObject.currentUrl = url
        }
    }
}
