/*
 * Requests the post-notifications permission through the permission handler when the config asks
 * for it and the device runs API 33 or later.
 */
package app.util

import android.os.Build
import androidx.compose.runtime.LaunchedEffect
import app.config.SurveyHostFragment
import d0.l

object PromptScreens {
    /** enableNotificationPermission: asks once for the notification permission (API 33 and up). */
    fun Prompt(host: SurveyHostFragment, composer: l, changed: Int) = composer.compose {
        val dataObject = host.dataObject
        if (dataObject.config?.enableNotificationPermission == true && Build.VERSION.SDK_INT >= 33) {
            // Keyed on Unit, so the request runs once each time this enters composition.
            LaunchedEffect(Unit) { dataObject.permissionHandler.handleRequest("w2n://permission/post_notifications", false) }
        }
    }
}
