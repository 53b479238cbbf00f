/*
 * One AppDataObjects is built per activity from the parsed config and shared by every screen. The
 * web view, nav controller, file chooser and purchase helper are filled in later, so readers must
 * cope with null (webView, navController) or an unset lateinit (fileChooser, inAppPurchaseUtil).
 * currentUrl and pageLoading are Compose states, so the screens reading them recompose on change.
 * The small classes below give the settings view of the config, back stepping and runtime
 * permission requests.
 */
package app.config

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavHostController
import app.billing.InAppPurchaseUtil
import app.chat.ChatHandler
import app.input.FileChooser
import com.web2native.MainActivity

/** What the app's screens share: the activity, its config and the web view they drive. */
class AppDataObjects(val activity: MainActivity, val config: OnboardingState?) {
    /**
     * A getter, so it returns the activity on every read.
     */
    val context: Context get() = activity
    /**
     * Built even when config is null; every setting is then null, and useCompatSystemBars is
     * false.
     */
    val settings: AppSettings? = AppSettings(config)
    var webView: WebView? = null
    var navController: NavHostController? = null
    // A route asked for before the nav controller exists; AppNavHost takes it once it does.
    var pendingRoute: String? = null
    var pendingRouteArgument: String? = null
    val navigationState = NavigationState(AndroidUriHandler(activity))
    var backHandler: BackHandler? = BackHandler(this)
    var chatHandler: ChatHandler? = ChatHandler()
    val permissionHandler = PermissionHandler(activity)
    lateinit var inAppPurchaseUtil: InAppPurchaseUtil
    var isExternalLinkOpen = false
    var currentUrl: String? by mutableStateOf(null)
    var contentView: View? = null
    lateinit var fileChooser: FileChooser
    val dataSource: DataSource? = DataSource()
    val pageLoading = mutableStateOf(false)
}

/** The config switches the shell reads, under the names the code uses. */
class AppSettings(config: OnboardingState?) {
    val backNavigation = config?.enableCustomBackHandling
    val chatConnect = config?.connectData
    val downloadScreen = config?.downloadFileManager
    /**
     * The other switches keep the config element itself. Only this one becomes a Boolean, and it
     * is true only for an explicit true.
     */
    val useCompatSystemBars = config?.disableEdgeToEdge == true
}

class NavigationState(val uriHandler: UriHandler)

class DataSource {
    /**
     * Created with no value, so its observers, such as HostStateAction, get nothing until a value
     * is set.
     */
    val liveData = MutableLiveData<Any?>()
}

/**
 * handleBack uses the data object passed to it, not this constructor's one; beforeGoBack uses the
 * constructor's.
 */
class BackHandler(private val dataObject: AppDataObjects) {
    // Steps back in the page history; with none left the app is closed.
    fun handleBack(dataObject: AppDataObjects) {
        val webView = dataObject.webView
        // With no web view at all, back also finishes the activity.
        if (webView != null && webView.canGoBack()) webView.goBack() else dataObject.activity.finish()
    }

    // The page still loading is stopped before the history step.
    fun beforeGoBack() {
        dataObject.webView?.stopLoading()
    }
}

class PermissionHandler(private val activity: MainActivity) {
    // The permission is named by the link's last path segment or its "name" parameter, e.g.
    // w2n://permission/camera; a name without a dot is an android.permission name.
    fun handleRequest(url: String, askAgain: Boolean) {
        val uri = Uri.parse(url)
        // The name query parameter wins over the path. A link with neither returns without asking.
        val name = uri.getQueryParameter("name") ?: uri.lastPathSegment ?: return
        // For example, "camera" becomes android.permission.CAMERA, while
        // android.permission.POST_NOTIFICATIONS contains a dot and is used as it is.
        val permission = if (name.contains('.')) name else "android.permission." + name.uppercase()
        // askAgain asks even for a granted permission; otherwise a granted one is skipped. The
        // answer reaches the activity's onRequestPermissionsResult under REQUEST_CODE.
        if (askAgain || ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_CODE)
        }
    }

    companion object { const val REQUEST_CODE = 4101 }
}
