// Stands in for the shrunken names of androidx.compose.ui that the composer-level lambdas use
// (a_2 in a_2.java).

package q0

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Alignment.Companion: [m] TopStart (Box's default), [z] CenterHorizontally. */
object c_2 {
    @JvmField val m: Alignment = Alignment.TopStart
    @JvmField val z: Alignment.Horizontal = Alignment.CenterHorizontally
}

/** Modifier.Companion. */
object o_2 {
    @JvmField val m: Modifier = Modifier
}
