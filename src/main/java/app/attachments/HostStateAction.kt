/*
 * The observer target that HostStartEffect attaches to the data source's live data.
 */
package app.attachments

import app.config.SurveyHostFragment

/** Takes a full-screen request from the data source's live data (true enters full screen) into the host's state. */
class HostStateAction(val host: SurveyHostFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Null or any value other than true leaves full screen.
        host.viewModel.fullScreen.value = value == true
    }
}
