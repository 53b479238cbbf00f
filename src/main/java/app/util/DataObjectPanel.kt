/*
 * Shows the pots panel only when onboarding flags exist. A purchase check runs once per entry into
 * the composition because its effect is keyed on a constant. A remembered boolean state is passed
 * down to ViewElementsPot.
 */
package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.config.AppDataObjects
import app.config.OnboardingFlags
import app.ui.PanelContainer
import com.web2native.MainActivity

@Composable
fun DataObjectPanel(
    dataObject: AppDataObjects,
    onboardingFlags: OnboardingFlags?,
    activity: MainActivity?,
    onClick: (Any?) -> Unit
) {
    var state = remember { mutableStateOf(false) }

    if (onboardingFlags != null) {
        // potsUrl must be set whenever flags are given, or this throws.
        val potsUrl = onboardingFlags.potsUrl!!
        LaunchedEffect(true) {
            dataObject.inAppPurchaseUtil.checkPurchases(dataObject, potsUrl, activity)
        }

        PanelContainer {
            ViewElementsPot(
                potsUrl = potsUrl,
                dataObject = dataObject,
                onboardingFlags = onboardingFlags,
                onClick = onClick,
                state = state
            )
        }
    }
}
