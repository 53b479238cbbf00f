// Stands in for shrunken androidx.compose.material3 names: Scaffold (q3_2) and Text (n4_2).

package a0

import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import d0.l

object q3_2 {
    /**
     * Scaffold. The caller's default mask (504) leaves modifier, topBar, bottomBar and content to
     * it; those are handed on and the rest keep Scaffold's defaults. The slots are the composable
     * lambdas of l0.d_2.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun a(
        modifier: Modifier, topBar: Any, bottomBar: Any, snackbarHost: Any?, floatingActionButton: Any?,
        fabPosition: Int, containerColor: Long, contentColor: Long, insets: Any?, content: Any,
        composer: l, changed: Int, defaults: Int
    ) = composer.compose {
        Scaffold(
            modifier,
            topBar = { (topBar as Function2<Composer, Int, Any?>)(currentComposer, 0) },
            bottomBar = { (bottomBar as Function2<Composer, Int, Any?>)(currentComposer, 0) }
        ) { padding ->
            (content as ComposableLambda).invoke(padding, currentComposer, 0)
        }
    }
}

object n4_2 {
    /**
     * Text(text, modifier, color, ..., textAlign, ..., maxLines, ..., style). The caller's default
     * mask leaves text, modifier, color, textAlign, maxLines and style to it; those are handed on
     * and the rest keep Text's defaults.
     */
    @Suppress("UNUSED_PARAMETER")
    fun b(
        text: String, modifier: Modifier, color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long,
        textAlign: TextAlign, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: Any?, style: TextStyle, composer: l, changed: Int, changed1: Int, defaults: Int
    ) = composer.compose {
        Text(text, modifier, Color(color.toULong()), textAlign = textAlign, maxLines = maxLines, style = style)
    }
}
