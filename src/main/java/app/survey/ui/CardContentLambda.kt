/*
 * Draws a button label in a row: the style's text, or "Btn Text" when that is null, centered, full
 * width, with the given padding and the style's color. The three untyped arguments are cast to the
 * row scope, the composer and the int flags.
 */
package app.survey.ui

import a0.n4_2
import a1.N_2
import android.graphics.Color
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import d0.l
import d0.p_2
import app.config.ButtonStyle
import x0.L_2

class CardContentLambda(val horizontalPadding: Float, val verticalPadding: Float, val item: ButtonStyle) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        val rowScope = p0 as RowScope
        val composer = p1 as l
        val intValue = p2 as Int
        val composerImpl = composer as p_2
        // For p2 = 16, K receives 0 and false; for p2 = 17, it receives 1 and true. When K returns
        // false, only N runs.
        if (composerImpl.K(intValue and 1, (intValue and 17) != 16)) {
            // Color.parseColor throws IllegalArgumentException when item.color cannot be parsed.
            n4_2.b(
                item.text ?: "Btn Text", Modifier.fillMaxWidth(1.0f).padding(horizontalPadding.dp, verticalPadding.dp),
                L_2.c(Color.parseColor(item.color)), 0L, null, 0L, TextAlign.Center, 0L, 0, false, 2, 0, null,
                N_2(L_2.c(Color.parseColor(item.color)), 0L, null, 0L, 0, 0L, 16777214), composerImpl, 0, 3072, 56824
            )
        } else {
            composerImpl.N()
        }
        return Unit
    }
}
