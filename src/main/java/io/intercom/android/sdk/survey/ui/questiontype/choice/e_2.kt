/*
 * Runs one of several lambda bodies on a single argument, picked by kind: showing or hiding the
 * system bars, launching a pager scroll to a tapped page, or recolouring the system bars with the
 * onboarding background colour. What a, b and p1 must be depends on the kind, so a wrong pairing
 * throws ClassCastException. Any other kind does nothing, and every call returns Unit.
 */
package io.intercom.android.sdk.survey.ui.questiontype.choice

import androidx.compose.foundation.pager.PagerState
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.components.SystemBarColors
import app.config.AppDataObjects
import app.config.Onboarding
import app.survey.ui.PagerScrollCoroutine
import com.web2native.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The app's merged one-argument lambdas of this package: kind picks the body, [a] and [b] are what it captured. */
class e_2(val kind: Int, val a: Any?, val b: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // The host's status (a HostController and its window's insets controller): true hides the system
            // bars, which a swipe shows for a while; anything else shows them.
            2 -> {
                val insets = b as WindowInsetsControllerCompat
                // Only the exact Boolean true hides the bars; false, null or any other value shows
                // them.
                if (p1 == true) {
                    insets.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    insets.hide(WindowInsetsCompat.Type.systemBars())
                } else {
                    insets.show(WindowInsetsCompat.Type.systemBars())
                }
            }
            // The page indicator's tap (a coroutine scope and the pager state): scrolls to the tapped page.
            11 -> (a as CoroutineScope).launch { PagerScrollCoroutine(b as PagerState, p1 as Int).invoke(this) }
            // The data source's value (onboarding state and data object): colours the bars again, API 30 path.
            12 -> {
                // The same colour goes to both colour arguments, and !! throws when the onboarding
                // state has no background colour.
                val color = (a as Onboarding).backgroundColor!!
                SystemBarColors.setColors(color, color, (b as AppDataObjects).activity, 8)
            }
            // Same, compat path (activity and onboarding state).
            13 -> {
                val color = (b as Onboarding).backgroundColor!!
                SystemBarColors.setColorsCompat(a as MainActivity, color, color, true)
            }
        }
        return Unit
    }
}
