/*
 * A suspending block for scope.launch, used by the sheet's close button, that animates the sheet
 * closed and then clears sheetVisible.
 */
package app.attachments

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import app.config.AppDataObjects

import kotlinx.coroutines.CoroutineScope

/**
 * Closes the bottom sheet and resets its visibility state.
 */
@OptIn(ExperimentalMaterial3Api::class)
class CloseFileSheetTask(
    private val sheetController: SheetState,
    private val host: AppDataObjects,
    private val sheetVisible: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // hide() suspends until the animation ends, and if the coroutine is cancelled first it
        // throws and the flag below stays true.
        sheetController.hide()
        sheetVisible.value = false
    }
}
