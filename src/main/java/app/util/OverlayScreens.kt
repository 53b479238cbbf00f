/*
 * Shows an indeterminate progress bar while the config enables navigationLoader and pageLoading is
 * true.
 */
package app.util

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.config.SurveyHostFragment
import d0.l

object OverlayScreens {
    /** navigationLoader: a progress bar over the web view while a page loads. */
    fun Overlay(host: SurveyHostFragment, composer: l, changed: Int) = composer.compose {
        val dataObject = host.dataObject
        // createWebView's client sets pageLoading true when a page starts and false when it
        // finishes, so the bar follows each load.
        if (dataObject.config?.navigationLoader != null && dataObject.pageLoading.value) {
            LinearProgressIndicator(Modifier.fillMaxWidth().testTag("NavigationLoader"))
        }
    }
}
