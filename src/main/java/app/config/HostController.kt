/*
 * WebHost creates one SurveyHostFragment per data object and composes the ContentLambda kind 9
 * screen for it.
 */
package app.config

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember

/** The web screen's controller: holds the host whose status DelayedStatusObserver follows. */
class HostController(val host: SurveyHostFragment)

/** The web route: builds the host for the data object and composes its screen, ContentLambda kind 9. */
@Composable
fun WebHost(dataObject: AppDataObjects) {
    /**
     * Keyed on dataObject, so the same host survives recompositions and a new data object gets a
     * new host.
     */
    val host = remember(dataObject) { SurveyHostFragment(dataObject) }
    val composer = currentComposer
    /**
     * The ContentLambda is remembered per host and invoked with this composer and change flags 0.
     */
    l0.d_2.d(-1254127317, remember(host) { ContentLambda(host, 9) }, d0.p_2(composer)).invoke(composer, 0)
}
