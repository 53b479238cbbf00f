/*
 * Gives the panel a themed full-size Surface with a padded Column inside, so callers write their
 * children straight into a ColumnScope.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The full-screen surface the purchase panel is drawn on. */
@Composable
fun PanelContainer(content: @Composable ColumnScope.() -> Unit) {
    Surface(Modifier.fillMaxSize()) {
        // Padding comes after fillMaxSize, so the content sits 16dp in from every edge.
        Column(Modifier.fillMaxSize().padding(16.dp), content = content)
    }
}
