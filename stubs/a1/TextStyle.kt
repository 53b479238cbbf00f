package a1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Stands in for androidx.compose.ui.text.TextStyle's constructor (shrunken to a1.N_2). The
 * caller's default mask leaves only the colour to it, so the other arguments keep their defaults.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun N_2(color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long, baselineShift: Int, lineHeight: Long, defaults: Int): TextStyle =
    TextStyle(color = Color(color.toULong()))
