/*
 * Draws a full-width error banner when the config defines noInternetData and the device has no
 * active network; otherwise it draws nothing.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.config.SurveyHostFragment
import d0.l

object NoticeScreens {
    /** noInternetData: a notice while the device has no network. */
    fun Notice(host: SurveyHostFragment, composer: l, changed: Int) = composer.compose {
        val connectivity = host.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Connectivity is read during composition, not observed, so the banner changes only when
        // something else triggers a recomposition.
        if (host.dataObject.config?.noInternetData != null && connectivity.activeNetwork == null) {
            // The banner text is fixed; nothing inside noInternetData is read here.
            Text(
                "No internet connection",
                Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.errorContainer).padding(16.dp),
                color = MaterialTheme.colorScheme.onErrorContainer
            )
        }
    }
}
