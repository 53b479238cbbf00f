/*
 * Lays the web screen out as a column: a top-bar slot, then a box that takes the remaining height
 * and stacks the web view under the overlay screens in draw order, then a footer slot. Each slot
 * is a ContentLambda chosen by kind and called with p_2(currentComposer) and change flags 0.
 */
package app.attachments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.config.ContentLambda
import app.config.SurveyHostFragment
import app.util.NavBundles
import d0.l
import d0.p_2

/**
 * The Scaffold content of the web screen (kind 1): inside the Scaffold's padding, the top bar
 * (ContentLambda kind 5), then the web view with the other host screens over it, then the footer (kind 8).
 */
class HostContentLambda(val host: SurveyHostFragment, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // p1 must be the PaddingValues and p2 an l; otherwise these casts throw
        // ClassCastException.
        val padding = p1 as PaddingValues
        (p2 as l).compose { HostContent(host, padding) }
        // Returns Unit because the lambda type declares Any? as its result.
        return Unit
    }
}

// The ContentLambda kinds drawn over the web view, bottom first.
private val OVER_WEB_VIEW = intArrayOf(0, 14, 7, 3, 4, 6, 10, 13, 1, 2)

@Composable
private fun HostContent(host: SurveyHostFragment, padding: PaddingValues) {
    // The padding is applied to the column before its children, so the top bar starts inside the
    // Scaffold's insets.
    Column(Modifier.fillMaxSize().padding(padding)) {
        ContentLambda(host, 5).invoke(p_2(currentComposer), 0)
        // weight(1f) gives this box whatever height is left once the top bar and the footer are
        // measured.
        Box(Modifier.weight(1f)) {
            NavBundles.DataObjectScreen(host, p_2(currentComposer), 0)
            // In a Box, later children draw over earlier ones, so the order of OVER_WEB_VIEW
            // decides which screen covers which.
            for (kind in OVER_WEB_VIEW) ContentLambda(host, kind).invoke(p_2(currentComposer), 0)
        }
        ContentLambda(host, 8).invoke(p_2(currentComposer), 0)
    }
}
