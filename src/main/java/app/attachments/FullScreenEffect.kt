/*
 * Copies the full-screen state into the host view model's status, which HostStartEffect's
 * DelayedStatusObserver follows.
 */
package app.attachments

import androidx.compose.runtime.State
import app.config.SurveyHostFragment
import kotlinx.coroutines.CoroutineScope

/** Runs each time the full-screen flag changes: posts it as the host's status. */
class FullScreenEffect(val host: SurveyHostFragment, val state: State<*>, unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null or non-Boolean value posts false.
        host.viewModel.status.value = state.value == true
    }
}
