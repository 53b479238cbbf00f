package G

/** Stands in for androidx.compose.foundation.layout.RowScope (shrunken to G.B_2). */
typealias B_2 = androidx.compose.foundation.layout.RowScope
