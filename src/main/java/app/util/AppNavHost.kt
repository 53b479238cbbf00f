package app.util

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.config.AppDataObjects
import app.config.Onboarding
import app.config.WebHost
import app.survey.ui.OnboardingScreen

const val WEB = "web"
const val ONBOARDING = "onboarding"

/** The app's routes: onboarding when the config has one, else the web screen first. */
@Composable
fun AppNavHost(navController: NavHostController, dataObject: AppDataObjects, onboardingState: MutableState<Onboarding?>) {
    val start = remember { if (onboardingState.value != null) ONBOARDING else WEB }
    NavHost(navController, startDestination = start) {
        composable(WEB) { WebHost(dataObject) }
        composable(ONBOARDING) { OnboardingRoute(dataObject, onboardingState) }
        composable("notificationScreen/{url}") { LinkScreen("Notifications", it.arguments?.getString("url")) }
        composable("downloadScreen/{url}") { LinkScreen("Downloads", it.arguments?.getString("url")) }
    }
    // A route LinkPolicy stored before the controller existed is taken once.
    LaunchedEffect(navController) {
        val route = dataObject.pendingRoute ?: return@LaunchedEffect
        navController.navigate(route + (dataObject.pendingRouteArgument ?: ""))
        dataObject.pendingRoute = null
        dataObject.pendingRouteArgument = null
    }
}

// While checkOnboarding's purchase gate is closed, the purchase panel stands before the onboarding.
@Composable
private fun OnboardingRoute(dataObject: AppDataObjects, onboardingState: MutableState<Onboarding?>) {
    val gateOpen = remember { mutableStateOf(!checkOnboarding(dataObject)) }
    if (gateOpen.value) {
        OnboardingScreen(dataObject, onboardingState)
    } else {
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
