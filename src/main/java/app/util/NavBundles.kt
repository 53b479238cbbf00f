/*
 * Creates the navigation controller, stores it on the data object, and hosts AppNavHost with
 * onboarding state seeded from config. Also holds Bundle writer helpers and an abstract
 * window-styling hook.
 */
package app.util

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.activity.SystemBarStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import app.config.AppDataObjects

@Composable
fun MainContent(dataObject: AppDataObjects) {
    val navController = rememberNavController()
    // remember keeps the first onboarding value across recompositions, so later config changes do
    // not reset it.
    val onboardingState = remember { mutableStateOf(dataObject.config?.onboarding) }
    // This runs on every recomposition, but rememberNavController returns the same controller, so
    // the stored reference stays the same.
    dataObject.navController = navController
    Surface(color = MaterialTheme.colorScheme.background) {
        AppNavHost(navController, dataObject, onboardingState)
    }
}

fun Bundle.putNull(key: String) {
    // After this, containsKey is true for the key while reads return null.
    putString(key, null)
}

fun putDeepLinkIntent(intent: Intent, bundle: Bundle) {
    // Writes the intent under the navigation controller's deep-link intent key.
    bundle.putParcelable("android-support-nav:controller:deepLinkIntent", intent)
}

fun Bundle.putSavedBundle(key: String, value: Bundle) {
    putBundle(key, value)
}

fun Bundle.putSavedString(key: String, value: String) {
    putString(key, value)
}

fun Bundle.putSavedStringList(key: String, list: List<String>) {
    // An ArrayList is stored as is, and any other list is copied, because putStringArrayList needs
    // an ArrayList.
    putStringArrayList(key, list as? ArrayList<String> ?: ArrayList(list))
}

 abstract class NavBundles {
    /**
     * Empty by default; subclasses override it only when they need the window.
     */
    open fun onWindowAttached(window: Window) {
    }

    abstract fun applyWindowState(
        primaryStyle: SystemBarStyle,
        secondaryStyle: SystemBarStyle,
        window: Window,
        view: View,
        primaryFlag: Boolean,
        secondaryFlag: Boolean,
    )

    companion object {
        // ContentLambda's kinds outside 0 to 14: the data object's web view.
        fun DataObjectScreen(host: app.config.SurveyHostFragment, composer: d0.l, changed: Int) =
            app.attachments.HostScreens.DataObjectContent(host, composer)
    }
}
