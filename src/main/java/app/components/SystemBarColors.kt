/*
 * Both functions write the colours straight onto the activity's window and then set the icon
 * appearance. setColors uses the platform insets controller and skips the appearance when that
 * controller is null. setColorsCompat uses AndroidX WindowCompat, which sets only the
 * light-status-bar flag.
 */
package app.components

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/** Status- and navigation-bar colours from the config's colour strings. */
object SystemBarColors {
    /** API 30 and up: colours the bars and sets [appearance] (WindowInsetsController.APPEARANCE_*) on them. */
    @Suppress("DEPRECATION")
    fun setColors(statusBarColor: String, navigationBarColor: String, activity: Activity, appearance: Int) {
        val window = activity.window
        // parseColor throws on an unreadable string. A bad navigation colour throws after the
        // status bar has already been coloured.
        window.statusBarColor = Color.parseColor(statusBarColor)
        window.navigationBarColor = Color.parseColor(navigationBarColor)
        // Passing appearance as both the value and the mask sets those flags and clears no others.
        // For example, APPEARANCE_LIGHT_STATUS_BARS turns dark icons on but never off.
        window.insetsController?.setSystemBarsAppearance(appearance, appearance)
    }

    /** Any API level: colours the bars and asks for dark status-bar icons when [lightStatusBar]. */
    @Suppress("DEPRECATION")
    fun setColorsCompat(activity: Activity, statusBarColor: String, navigationBarColor: String, lightStatusBar: Boolean) {
        val window = activity.window
        window.statusBarColor = Color.parseColor(statusBarColor)
        window.navigationBarColor = Color.parseColor(navigationBarColor)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightStatusBar
    }
}
