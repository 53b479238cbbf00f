// Stands in for shrunken Compose names in N5 that the composer-level lambdas call: colorResource
// (k5_2), HorizontalPager (b4_2) and activity-compose's BackHandler (J_2).

package N5

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import d0.l
import d0.p_2

object k5_2 {
    /** colorResource(id) as a packed Color. */
    fun a(composer: l, id: Int): Long = composer.compose { colorResource(id) }.value.toLong()
}

object b4_2 {
    /**
     * HorizontalPager. The caller's default mask leaves state, modifier and pageSize to it (bits 0,
     * 1 and 3), so only those and the page content are handed on; the rest keep their defaults.
     * [content] is a composable lambda of (PagerScope, page).
     */
    @Suppress("UNUSED_PARAMETER")
    fun b(
        pageSpacing: Float, changed: Int, defaults: Int, contentPadding: Any?, verticalAlignment: Any?,
        flingBehavior: Any?, key: Any?, nestedScroll: Any?, pageSize: PageSize, state: PagerState, composer: l,
        content: Any, snapPosition: Any?, modifier: Modifier, reverseLayout: Boolean
    ) = composer.compose {
        HorizontalPager(state, modifier, pageSize = pageSize) { page ->
            (content as ComposableLambda).invoke(this, page, currentComposer, 0)
        }
    }
}

object J_2 {
    /** BackHandler; bit 0 of [defaults] leaves enabled at its default, true. */
    @Suppress("UNUSED_PARAMETER")
    fun a(enabled: Boolean, onBack: Function0<*>, composer: l, changed: Int, defaults: Int) =
        composer.compose { BackHandler(defaults and 1 != 0 || enabled) { onBack() } }
}
