// Stands in for shrunken androidx.compose.foundation.layout names: SizeKt (d_2), PaddingKt (c_2)
// and the constructor of the internal LayoutWeightElement, as the composer-level lambdas call them.

@file:JvmName("LayoutAdapters")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A modifier whose [e] is then. */
class ChainModifier(modifier: Modifier) : Modifier by modifier {
    fun e(other: Modifier): Modifier = then(other)
}

object d_2 {
    /** FillWholeMaxSize. */
    @JvmField val c = ChainModifier(Modifier.fillMaxSize())

    /** fillMaxWidth(fraction). */
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
}

object c_2 {
    /** padding(horizontal, vertical), both in dp. */
    fun j(horizontal: Float, vertical: Float, modifier: Modifier): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)
}

/** The weight modifier a Column child gets from weight(weight, fill). */
@Suppress("FunctionName")
fun LayoutWeightElement(fill: Boolean, weight: Float): Modifier = ColumnWeight.weight(weight, fill)
