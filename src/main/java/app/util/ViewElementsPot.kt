/*
 * Composes the purchase status text, a loading note and an embedded WebView showing the purchase
 * page. The purchase state is read from inAppPurchaseUtil on each recomposition, and a keyed
 * effect fires onClick when it turns true. The factory creates the WebView once, and its client
 * flips state when a page finishes.
 */
package app.util

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.config.AppDataObjects
import app.config.OnboardingFlags

/**
 * The purchase panel's content: the billing answer and the purchase page at potsUrl. state is
 * whether that page has loaded. onClick(potsUrl) runs once the billing answers paid.
 */
@Composable
fun ColumnScope.ViewElementsPot(
    potsUrl: String,
    dataObject: AppDataObjects,
    onboardingFlags: OnboardingFlags,
    onClick: (Any?) -> Unit,
    state: MutableState<Boolean>
) {
    val purchased = dataObject.inAppPurchaseUtil.purchased.value
    LaunchedEffect(purchased) {
        // Keyed on purchased, so onClick runs each time the value becomes true, and at first
        // composition if it is already true.
        if (purchased == true) onClick(potsUrl)
    }
    // Any non-null value, including true before onClick has acted, shows "Purchase required".
    Text(if (purchased == null) "Checking purchase" else "Purchase required")
    if (!state.value) Text("Loading")
    // weight(1f) gives the page all the height the other children leave.
    AndroidView(modifier = Modifier.weight(1f).fillMaxWidth(), factory = { context ->
        WebView(context).apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // Any finished load sets it, including later navigations, and nothing here
                    // sets it back to false.
                    state.value = true
                }
            }
            loadUrl(potsUrl)
        }
    })
}
