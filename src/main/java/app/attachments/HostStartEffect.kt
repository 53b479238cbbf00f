/*
 * A one-time setup coroutine. It first registers the data source's observer, then hands the rest
 * of the coroutine to DelayedStatusObserver, which keeps the window's insets controller in step
 * with the host's status.
 */
package app.attachments

import androidx.core.view.WindowCompat
import app.config.DelayedStatusObserver
import app.config.FunctionObserver
import app.config.HostController
import app.config.SurveyHostFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Runs once per host: takes the data source's full-screen requests into the host, then, through
 * DelayedStatusObserver, follows the host's status with the window's insets controller.
 */
class HostStartEffect(val host: SurveyHostFragment, unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The activity is the lifecycle owner, so LiveData removes this observer when the activity
        // is destroyed. A null data source skips the registration.
        host.dataObject.dataSource?.liveData?.observe(host.activity, FunctionObserver(HostStateAction(host), 1))
        val window = host.activity.window
        // invoke is awaited on this effect's scope, so anything placed after this line runs only
        // once it returns.
        DelayedStatusObserver(HostController(host), WindowCompat.getInsetsController(window, window.decorView)).invoke(scope)
    }
}
