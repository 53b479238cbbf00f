package l1

import androidx.compose.ui.text.style.TextAlign

/** Stands in for androidx.compose.ui.text.style.TextAlign's constructor (shrunken to l1.k): 1 Left ... 6 End. */
fun k(value: Int): TextAlign = TextAlign.values()[value - 1]
