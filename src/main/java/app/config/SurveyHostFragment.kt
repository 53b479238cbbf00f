/*
 * Bundles what the host screens need from the web screen: the shared AppDataObjects, a layout
 * mode, and a HostViewModel holding full-screen state. context, activity and contentView are read
 * through dataObject on every access, so they follow whatever the data object holds at that
 * moment.
 */
package app.config

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.web2native.MainActivity
import kotlinx.coroutines.flow.MutableStateFlow

/** The web screen's host: the data object it shows and the state its host screens read. */
class SurveyHostFragment(val dataObject: AppDataObjects) {
    // 0 draws FullScreenContent alone; any other mode draws the bars and host screens around it.
    var layoutMode = 1
    val viewModel = HostViewModel()
    val context: Context get() = dataObject.context
    val activity: MainActivity get() = dataObject.activity
    // The view pull to refresh asks about: the web view.
    val contentView: View? get() = dataObject.webView
}

/**
 * fullScreen starts false, while status has no value until something posts one.
 */
class HostViewModel {
    // While true, the bars and host screens give way to the web view alone.
    val fullScreen = MutableStateFlow(false)
    // The full-screen flag as FullScreenEffect last posted it; DelayedStatusObserver shows or hides the system bars by it.
    val status = MutableLiveData<Boolean>()
}
