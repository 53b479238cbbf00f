/*
 * Composes nothing until the file chooser's sheetVisible is true. It then opens a modal bottom
 * sheet and expands it through ExpandSheetTask. It hands the chooser's option flags, the shared
 * visibility state, an InputController and the coroutine scope to AttachmentSheetContent.
 */
package app.attachments

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import app.config.AppDataObjects
import app.input.InputController

/**
 * The attachment chooser's bottom sheet, drawn by the web screen while the file chooser asks for
 * it. Dismissing it by swipe, scrim or back answers the file input with null, like its close button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AttachmentSheet(host: AppDataObjects) {
    val chooser = host.fileChooser
    // This early return drops the remembered values below from the composition, so each time the
    // sheet reopens it gets a new sheet state and a new InputController.
    if (!chooser.sheetVisible.value) return
    val sheetController = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // The keyboard controller and focus manager are captured when this first composes, and kept
    // for as long as the sheet stays shown.
    val input = remember { InputController(keyboard, focusManager) }
    // Keyed on the sheet state, the effect runs once for each new sheet state, so the sheet
    // expands once per showing.
    LaunchedEffect(sheetController) { ExpandSheetTask(sheetController)(this) }
    // The chooser is answered before sheetVisible is cleared. Clearing it recomposes this function
    // into the early return above.
    ModalBottomSheet(
        onDismissRequest = {
            chooser.answer(null)
            chooser.sheetVisible.value = false
        },
        sheetState = sheetController
    ) {
        AttachmentSheetContent(
            chooser.showImageOption, input, host, scope, sheetController,
            chooser.sheetVisible, chooser.showVideoOption, chooser.showAudioOption
        )
    }
}
