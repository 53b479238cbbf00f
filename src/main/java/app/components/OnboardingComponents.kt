/*
 * Each public function runs its body through composer.compose, with the composer and change flags
 * as trailing arguments. Colours arrive as hex strings and pass through color(), which gives a
 * default only for null. No choice acts here: taps go to the caller's callbacks as "skip" or
 * "next", as an element's data, or as a 0-based page index.
 */
package app.components

import android.graphics.Color.parseColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.config.AppDataObjects
import app.config.ButtonStyle
import app.config.Page
import app.survey.ui.CardContentLambda
import d0.l
import d0.p_2

/** The onboarding screen's parts, called in the form of the composer-level lambdas. */
object OnboardingComponents {
    /**
     * Only null takes the default. A non-null string that parseColor cannot read throws
     * IllegalArgumentException.
     */
    private fun color(hex: String?, default: Color) = if (hex == null) default else Color(parseColor(hex))

    /**
     * One page: its elements, each [Page.Elements.positionPercentageFromBottom] of the page's height
     * above its bottom (below [topMarginPercent] of it), the skip button when [showSkipButton], and
     * the config's [button]. Both buttons hand their action ("skip", "next") to [onOptionSelected].
     */
    @Suppress("UNUSED_PARAMETER")
    fun PageContent(
        viewModel: AppDataObjects, items: List<Page.Elements>, showSkipButton: Boolean, button: ButtonStyle?,
        onOptionSelected: Function1<Any?, Any?>, topMarginPercent: Int?, composer: l, changed: Int
    ) = composer.compose {
        // The outer box's maxHeight sizes the top margin. The inner box then measures what is
        // left, so element offsets are percentages of the area below the margin.
        BoxWithConstraints(Modifier.fillMaxSize()) {
            // A null topMarginPercent means no margin. For example, with maxHeight 800 dp and 10,
            // the inner box starts 80 dp down, and an element at 25 sits 720 * 25 / 100 = 180 dp
            // above the bottom.
            BoxWithConstraints(Modifier.fillMaxSize().padding(top = maxHeight * (topMarginPercent ?: 0) / 100)) {
                for (item in items) {
                    // All elements share BottomCenter alignment, so only their bottom padding
                    // separates them. Two elements with the same percentage overlap.
                    Element(item, Modifier.align(Alignment.BottomCenter).padding(bottom = maxHeight * item.positionPercentageFromBottom / 100))
                }
                if (button != null) {
                    Button({ onOptionSelected("next") }, Modifier.align(Alignment.BottomCenter).padding(16.dp)) {
                        // CardContentLambda is invoked in the Button's row scope with
                        // p_2(currentComposer) and change flags 0, and draws the ButtonStyle's
                        // label.
                        CardContentLambda(16f, 4f, button)(this, p_2(currentComposer), 0)
                    }
                }
            }
            // The skip button sits in the outer box, so the top margin does not push it down. It
            // is drawn after the elements, so it stays above them.
            if (showSkipButton) {
                TextButton({ onOptionSelected("skip") }, Modifier.align(Alignment.TopEnd)) { Text("Skip") }
            }
        }
    }

    /**
     * [pageCount] dots, the current page's in [activeColor], the others in [inactiveColor], drawn as
     * circles for shape "circle" and squares otherwise; a tap hands the dot's page to [onClick].
     */
    @Suppress("UNUSED_PARAMETER")
    fun PagerIndicator(
        pageCount: Int, pagerState: PagerState, activeColor: String?, inactiveColor: String?, shape: String,
        onClick: Function1<Int, Any?>, composer: l, changed: Int
    ) = composer.compose {
        Row(Modifier.fillMaxWidth().padding(16.dp), Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)) {
            for (page in 0 until pageCount) {
                // pagerState.currentPage is read during composition, so the dots recompose when
                // the pager settles on another page.
                val dotColor = if (page == pagerState.currentPage) color(activeColor, Color.DarkGray) else color(inactiveColor, Color.LightGray)
                Box(
                    Modifier.size(10.dp).clip(if (shape == "circle") CircleShape else RectangleShape).background(dotColor)
                        .semantics { contentDescription = "Page ${page + 1}" }.clickable { onClick(page) }
                )
            }
        }
    }

    /** The items under the pager, in a row; a tap hands the item's data (its action) to [onOptionSelected]. */
    @Suppress("UNUSED_PARAMETER")
    fun BottomItems(items: List<Page.Elements>, onOptionSelected: Function1<Any?, Any?>, composer: l, changed: Int) =
        composer.compose {
            Row(Modifier.fillMaxWidth().padding(8.dp), Arrangement.SpaceEvenly) {
                for (item in items) {
                    // item.data is passed on as it is, null included.
                    TextButton({ onOptionSelected(item.data) }) { Element(item, Modifier) }
                }
            }
        }

    /** An element of type "text" (the only type drawn): its value in its active colour. */
    @androidx.compose.runtime.Composable
    private fun Element(item: Page.Elements, modifier: Modifier) {
        // Other types draw nothing, although in BottomItems their empty TextButton still takes a
        // slot. A null value draws an empty text.
        if (item.type == "text") Text(item.value.orEmpty(), modifier, color(item.activeColor, Color.Black))
    }
}
