/*
 * Builds the navigation graph and the small screens it owns. AppNavHost picks the start route
 * once, registers the web, onboarding, notification and download routes, then replays a pending
 * route kept in dataObject. The onboarding route is gated by checkOnboarding and shows the
 * purchase panel until the panel's callback opens the gate. The download screen lists the files in
 * WebAssetStore's folder and opens each through the app's FileProvider with an ACTION_VIEW intent.
 */
package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.config.AppDataObjects
import app.config.Onboarding
import app.config.WebAssetStore
import app.config.WebHost
import app.survey.ui.OnboardingScreen
import java.io.File

/**
 * These route names are used both for registration and for the start destination.
 */
const val WEB = "web"
const val ONBOARDING = "onboarding"

/** The app's routes: onboarding when the config has one, else the web screen first. */
@Composable
fun AppNavHost(navController: NavHostController, dataObject: AppDataObjects, onboardingState: MutableState<Onboarding?>) {
    // Remembered, so the start destination stays fixed after the first composition even if
    // onboardingState changes later.
    val start = remember { if (onboardingState.value != null) ONBOARDING else WEB }
    NavHost(navController, startDestination = start) {
        composable(WEB) { WebHost(dataObject) }
        composable(ONBOARDING) { OnboardingRoute(dataObject, onboardingState) }
        // The {url} segment arrives as a string argument; when it is absent the screen shows an
        // empty line.
        composable("notificationScreen/{url}") { LinkScreen("Notifications", it.arguments?.getString("url")) }
        // The url argument is not read; the screen lists local files.
        composable("downloadScreen/{url}") { DownloadScreen(dataObject) }
    }
    // A route LinkPolicy stored before the controller existed is taken once.
    LaunchedEffect(navController) {
        val route = dataObject.pendingRoute ?: return@LaunchedEffect
        // The argument is appended to the route with nothing between them, and a null argument
        // appends nothing.
        navController.navigate(route + (dataObject.pendingRouteArgument ?: ""))
        // Both are cleared after navigating, so a rerun of the effect for a new controller returns
        // early instead of navigating again.
        dataObject.pendingRoute = null
        dataObject.pendingRouteArgument = null
    }
}

// While checkOnboarding's purchase gate is closed, the purchase panel stands before the onboarding.
@Composable
private fun OnboardingRoute(dataObject: AppDataObjects, onboardingState: MutableState<Onboarding?>) {
    // The gate starts open when checkOnboarding returns false; being remembered, it is checked
    // once while this route stays composed.
    val gateOpen = remember { mutableStateOf(!checkOnboarding(dataObject)) }
    if (gateOpen.value) {
        OnboardingScreen(dataObject, onboardingState)
    } else {
        // The trailing lambda opens the gate, which recomposes into the onboarding without
        // checking again.
        DataObjectPanel(dataObject, dataObject.config?.iapScreenData, dataObject.activity) { gateOpen.value = true }
    }
}

@Composable
private fun LinkScreen(title: String, link: String?) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(title, style = MaterialTheme.typography.titleLarge)
        Text(link.orEmpty())
    }
}

// The download file manager: the files the app saved in WebAssetStore's folder, each opened by a tap.
@Composable
private fun DownloadScreen(dataObject: AppDataObjects) {
    // Read once per composition and sorted by name. A missing folder makes listFiles return null,
    // which becomes an empty list, and subfolders are filtered out.
    val files = remember { WebAssetStore(dataObject.context).fileFor("").listFiles().orEmpty().filter { it.isFile }.sortedBy { it.name } }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text("Downloads", style = MaterialTheme.typography.titleLarge)
        if (files.isEmpty()) Text("No downloaded files yet.", Modifier.padding(vertical = 12.dp))
        // Each name is a full-width tap target.
        files.forEach { file ->
            Text(file.name, Modifier.fillMaxWidth().clickable { openFile(dataObject.activity, file) }.padding(vertical = 12.dp))
        }
    }
}

// Shown through the app's FileProvider, with the MIME type of the file's extension.
private fun openFile(context: Context, file: File) {
    // The authority is the package name plus ".fileprovider"; getUriForFile throws
    // IllegalArgumentException for a file outside the provider's configured paths.
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI.
    val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, MimeTypes.getMimeType(file.extension))
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // When no app handles the type, a toast is shown instead of the exception ending the app.
        Toast.makeText(context, "No application found to open this file.", Toast.LENGTH_LONG).show()
    }
}
