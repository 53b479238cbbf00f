package x0

import androidx.compose.ui.graphics.Color

/** Stands in for shrunken androidx.compose.ui.graphics names: [c] is Color(argb). */
object L_2 {
    /** Color(argb) as the packed value compiled code passes around. */
    fun c(argb: Int): Long = Color(argb).value.toLong()
}
