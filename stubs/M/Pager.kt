// Stands in for shrunken androidx.compose.foundation.pager names.

package M

import androidx.compose.foundation.pager.PageSize

typealias G_2 = androidx.compose.foundation.pager.PagerState

/** The default pager state that rememberPagerState gives; a PagerState. */
typealias e_2 = androidx.compose.foundation.pager.PagerState

typealias x_2 = androidx.compose.foundation.pager.PagerScope

/** PageSize: [a] is Fill. */
object k {
    @JvmField val a: PageSize = PageSize.Fill
}
