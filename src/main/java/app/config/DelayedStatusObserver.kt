/*
 * A suspending block that, after its delay, registers an ObserverAdapter of kind 1 on the host
 * view model's status, with the host activity as owner.
 */
package app.config

import com.web2native.MainActivity

// Waits 1.5 seconds, then starts observing the host's status on the activity.
class DelayedStatusObserver(
    val controller: HostController,
    val insets: androidx.core.view.WindowInsetsControllerCompat
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // delay can be cancelled, so if the coroutine is cancelled during the wait, no observer is
        // ever registered.
        kotlinx.coroutines.delay(1500L)
        val host = controller.host
        val status = host.viewModel.status
        val activity: MainActivity = host.activity
        val action = io.intercom.android.sdk.survey.ui.questiontype.choice.e_2(2, controller, insets)
        status.observe(activity, ObserverAdapter(action, 1))
    }
}
