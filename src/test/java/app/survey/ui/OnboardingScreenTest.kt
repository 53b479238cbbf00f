/*
 * Launches the main activity with the shipped config and drives its onboarding through Compose
 * test finders. It checks that the first page and the bottom item show, that the system bars take
 * the onboarding background color, and that tapping the second indicator dot swaps pages. It then
 * checks that back and the "Skip" text both leave onboarding for the web route. route reads the
 * navigation controller's destination only after Compose is idle, so a pending navigation has
 * landed before it is compared.
 */
package app.survey.ui

import android.graphics.Color
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.util.WEB
import com.web2native.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Runs the shipped config's onboarding: two text pages, a page indicator, a "Later" bottom item (data "skip").
@RunWith(RobolectricTestRunner::class)
class OnboardingScreenTest {
    /**
     * An empty compose rule sets no content of its own; it finds the Compose hierarchy that the
     * activity launched by each ActivityScenario sets.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private fun route(s: ActivityScenario<MainActivity>): String? {
        compose.waitForIdle()
        var route: String? = null
        // onActivity runs its block on the activity's thread and returns nothing, so the route is
        // carried out through the local var.
        s.onActivity { route = it.dataObject.navController?.currentDestination?.route }
        return route
    }

    @Test
    fun pagesIndicatorBarsSkipAndBack() {
        ActivityScenario.launch(MainActivity::class.java).use { s ->
            compose.onNodeWithText("Welcome").assertIsDisplayed()
            compose.onNodeWithText("Later").assertIsDisplayed()
            // The second page's text must not be in the semantics tree at all before the page
            // changes, not merely be hidden.
            compose.onNodeWithText("All of the site, in the app").assertDoesNotExist()
            s.onActivity {
                val color = Color.parseColor(it.dataObject.config!!.onboarding!!.backgroundColor)
                assertEquals(color, it.window.statusBarColor)
                assertEquals(color, it.window.navigationBarColor)
            }
            compose.onNodeWithContentDescription("Page 2").performClick()
            compose.onNodeWithText("All of the site, in the app").assertIsDisplayed()
            compose.onNodeWithText("Welcome").assertIsNotDisplayed()
            // Back from the second page goes to the web route, not back to the first page.
            s.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            assertEquals(WEB, route(s))
        }
        // A second launch still shows onboarding, since its Skip text is found and clicked.
        ActivityScenario.launch(MainActivity::class.java).use { s ->
            compose.onNodeWithText("Skip").performClick()
            assertEquals(WEB, route(s))
        }
    }
}
