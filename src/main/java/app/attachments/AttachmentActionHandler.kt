/*
 * Runs the action behind one attachment button, and is itself the click lambda that
 * AttachmentSheetContent passes to each capture button. Each call hides the input panels and marks
 * the sheet visible. It then starts the capture or recorder launcher, or asks for the missing
 * runtime permission instead. Last, it launches a close task that hides the sheet and clears the
 * shared sheetVisible flag.
 */
package app.attachments

import android.content.pm.PackageManager
import android.widget.Toast

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

import app.config.AppDataObjects
import app.input.InputController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Performs the action of a bottom sheet button when it is clicked.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class AttachmentActionHandler(
    private val actionType: String,
    private val inputController: InputController,
    private val host: AppDataObjects,
    private val scope: CoroutineScope,
    private val sheetVisible: MutableState<Boolean>,
    private val sheetController: SheetState
) : () -> Unit {
    override fun invoke() {
        // Only the exact strings "image" and "video" are matched, so any other value, not only
        // "audio", takes the recorder branch.
        when (actionType) {
            "image" -> {
                inputController.hidePanels()
                sheetVisible.value = true
                // contentView must be non-null, or this throws.
                if (ContextCompat.checkSelfPermission(host.contentView!!.context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    // The permission is already granted, so the capture launcher opens directly
                    // with "image" as its input.
                    host.fileChooser.captureLauncher.launch("image")
                } else {
                    // Without CAMERA, this call only starts the permission request, and capture is
                    // not launched.
                    host.fileChooser.cameraPermissionLauncher.launch("android.permission.CAMERA")
                }
                // The close task runs in the coroutine and suspends on the hide animation, and
                // sheetVisible returns to false only once hide() has finished.
                scope.launch(block = CloseImageSheetTask(sheetController, host, sheetVisible))
                inputController.hidePanels()
                inputController.clearFocus()
                // After this, focus and input are reset while the launched activity or permission
                // dialog is in front.
                inputController.resetInput()
            }
            "video" -> {
                inputController.hidePanels()
                sheetVisible.value = true
                if (ContextCompat.checkSelfPermission(host.contentView!!.context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    host.fileChooser.captureLauncher.launch("video")
                } else {
                    host.fileChooser.cameraPermissionLauncher.launch("android.permission.CAMERA")
                }
                // Follows the same order as the image branch, but with the video capture launcher
                // and its own close task.
                scope.launch(block = CloseVideoSheetTask(sheetController, host, sheetVisible))
                inputController.hidePanels()
                inputController.clearFocus()
                inputController.resetInput()
            }
            else -> {     // audio
                inputController.hidePanels()
                sheetVisible.value = true
                if (ContextCompat.checkSelfPermission(host.contentView!!.context, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                    // launch can throw, for example when no activity handles the recording
                    // request, and the catch below covers that.
                    try {
                        host.fileChooser.audioLauncher.launch("audio")
                    } catch (e: Exception) {
                        // Completes any pending file chooser with no result, so it is not left
                        // waiting.
                        host.fileChooser.filePathCallback?.onReceiveValue(null)
                        Toast.makeText(host.context, "No voice recorder application found on device.", Toast.LENGTH_LONG).show()
                    }
                } else {
                    // The audio permission launcher is nullable, and when it is null no request is
                    // made.
                    host.fileChooser.audioPermissionLauncher?.launch("android.permission.RECORD_AUDIO")
                }
                scope.launch(block = CloseAudioSheetTask(sheetController, host, sheetVisible))
                inputController.hidePanels()
                // Unlike the camera branches, this one does not clear focus or reset input and
                // sets the audio request flag instead.
                inputController.audioRequested.value = true
            }
        }
    }
}
