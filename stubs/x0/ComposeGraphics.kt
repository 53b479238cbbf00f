package x0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Stands in for shrunken androidx.compose.ui.graphics names: [a] RectangleShape, [c] Color(argb). */
object L_2 {
    @JvmField val a: Shape = RectangleShape

    /** Color(argb) as the packed value compiled code passes around. */
    fun c(argb: Int): Long = Color(argb).value.toLong()
}
