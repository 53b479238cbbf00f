/*
 * Thin wrappers that Compose callers use to hide the keyboard, drop focus and clear the recorder
 * flag; with a null keyboard, hidePanels does nothing.
 */
package app.input

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * The input state around the attachment sheet: the soft keyboard, the focus, and whether the
 * last choice was the voice recorder.
 */
class InputController(
    private val keyboard: SoftwareKeyboardController?,
    private val focusManager: FocusManager
) {
    /**
     * Starts false; resetInput sets it back to false.
     */
    val audioRequested = mutableStateOf(false)

    fun hidePanels() {
        keyboard?.hide()
    }

    fun clearFocus() {
        focusManager.clearFocus()
    }

    fun resetInput() {
        audioRequested.value = false
    }
}
