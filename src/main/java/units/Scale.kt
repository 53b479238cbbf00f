/*
 * toPx runs Dp.toPx inside the stored Density's scope, so the pixel count depends on that density.
 */
package units

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** Converts sizes with a screen [density] (Compose's Density). */
class Scale(private val density: Density) {
    fun toPx(dp: Dp): Float = with(density) { dp.toPx() }
}
