package app.attachments

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

import kotlinx.coroutines.CoroutineScope

/**
 * Shows the bottom sheet, partially expanded where it has that state, else fully expanded.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ExpandSheetTask(
    private val sheetController: SheetState
) : suspend (CoroutineScope) -> Unit {
    /**
     * show() suspends until the sheet animation ends. The function type lets an instance be passed
     * directly as a launch block.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheetController.show()
    }
}
