/*
 * Runs as a plain no-argument function, and only kind 4 acts. It clears the page flag before
 * navigating, so a second call finds it false and does nothing.
 */
package app.attachments

import androidx.compose.runtime.MutableState
import app.config.AppDataObjects
import app.util.ONBOARDING
import app.util.WEB

/**
 * The app's merged no-argument lambdas. Kind 4 is the onboarding back handler's action: while
 * [pageState] says the onboarding is showing, it leaves it for the web screen.
 */
class ActionLambda(val viewModel: AppDataObjects, val pageState: MutableState<Any?>, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 4 && pageState.value == true) {
            pageState.value = false
            // Popping up to ONBOARDING with inclusive takes the onboarding destination off the
            // back stack, so back from the web screen does not return to it.
            viewModel.navController?.navigate(WEB) { popUpTo(ONBOARDING) { inclusive = true } }
        }
    }
}
