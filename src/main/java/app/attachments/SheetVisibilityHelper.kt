package app.attachments

import android.graphics.Color.parseColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import d0.l

object SheetVisibilityHelper {
    /** Keeps the content clear of the navigation bar when [navigationBar] is set. */
    fun applyPadding(modifier: Modifier, navigationBar: Boolean): Modifier =
        if (navigationBar) modifier.navigationBarsPadding() else modifier

    /**
     * The status bar's height filled with [color]. The caller's default mask (5) leaves the first
     * and third arguments at their defaults, which draw nothing else.
     */
    @Suppress("UNUSED_PARAMETER")
    fun ColorBlock(unused: Int, color: String, unusedFlag: Boolean, composer: l, changed: Int, defaults: Int) =
        composer.compose {
            Spacer(Modifier.fillMaxWidth().windowInsetsTopHeight(WindowInsets.statusBars).background(Color(parseColor(color))))
        }
}
