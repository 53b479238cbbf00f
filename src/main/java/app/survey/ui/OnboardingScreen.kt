/*
 * Runs the onboarding pager. It remembers a page count and pager state, builds one handler for
 * option taps, starts the bar-colour coroutine once, and hands all of it to QuestionContentLambda.
 * pageCount and showing are passed as mutable state, and the handler reads pageCount only at tap
 * time.
 */
package app.survey.ui

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.attachments.ActionLambda
import app.config.AppDataObjects
import app.config.Onboarding
import kotlinx.coroutines.launch

/**
 * The onboarding route: sets the bar colours (ActivityStartupCoroutine) and composes
 * QuestionContentLambda with the config's onboarding. "skip", the last page's button and back
 * leave it for the web screen; the button on another page moves to the next page.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun OnboardingScreen(dataObject: AppDataObjects, onboardingState: MutableState<Onboarding?>) {
    // With no onboarding nothing is composed; because the state is read here, a later non-null
    // value recomposes the screen.
    val onboarding = onboardingState.value ?: return
    // Seeded once from the page list; a null list gives 0 pages.
    val pageCount = remember { mutableIntStateOf(onboarding.pages?.size ?: 0) }
    val pagerState = rememberPagerState { pageCount.intValue }
    val scope = rememberCoroutineScope()
    // Typed Any? and starting true; ActionLambda and QuestionContentLambda both receive it.
    val showing = remember { mutableStateOf<Any?>(true) }
    val leave = remember { ActionLambda(dataObject, showing, 4) }
    val onOptionSelected = remember {
        { action: Any? ->
            val next = pagerState.currentPage + 1
            // On page 2 of 4 (index 1), next is 2 < 4, so the pager scrolls; on the last page
            // (index 3), next is 4, so leave runs. "skip" leaves from any page.
            if (action != "skip" && next < pageCount.intValue) scope.launch { PagerScrollCoroutine(pagerState, next)(this) } else leave()
        }
    }
    // Keyed on Unit, so it runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { ActivityStartupCoroutine(dataObject, onboarding, dataObject.activity)(this) }
    // onboardingState is cast only to fit the lambda's MutableState<Any?> parameter; the state
    // object stays the same.
    QuestionContentLambda(
        onboarding, dataObject, pagerState, scope, onOptionSelected,
        onboardingState as MutableState<Any?>, pageCount, showing
    )(d0.p_2(currentComposer), 0)
}
