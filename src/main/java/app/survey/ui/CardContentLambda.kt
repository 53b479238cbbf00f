package app.survey.ui

import G.B_2
import a0.n4_2
import a1.N_2
import android.graphics.Color
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.d_2
import d0.l
import d0.p_2
import l1.k
import app.config.ButtonStyle
import q0.o_2
import v8.A_2
import x0.L_2
import I8.f_2

class CardContentLambda(val horizontalPadding: Float, val verticalPadding: Float, val item: ButtonStyle) : f_2<Any?, Any?, Any?, Any> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        val rowScope = p0 as B_2
        val composer = p1 as l
        val intValue = p2 as Int
        val composerImpl = composer as p_2
        // The text is drawn only when K accepts the low bit and the 17-mask check; otherwise N()
        // runs and nothing is emitted.
        if (composerImpl.K(intValue and 1, (intValue and 17) != 16)) {
            // A null text shows "Btn Text". Color.parseColor throws IllegalArgumentException when
            // item.color is not a recognized color string.
            n4_2.b(
                item.text ?: "Btn Text", c_2.j(horizontalPadding, verticalPadding, d_2.c(o_2.m, 1.0f)),
                L_2.c(Color.parseColor(item.color)), 0L, null, 0L, k(3), 0L, 0, false, 2, 0, null,
                N_2(L_2.c(Color.parseColor(item.color)), 0L, null, 0L, 0, 0L, 16777214), composerImpl, 0, 3072, 56824
            )
        } else {
            composerImpl.N()
        }
        return A_2.a
    }
}
