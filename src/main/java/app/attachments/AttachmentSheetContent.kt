/*
 * Lays out the attachment bottom sheet as a fixed-height column with a title and one row of
 * buttons. The row holds up to three capture buttons and a close button. Each capture button
 * appears only while its State flag is true, and it is wired to an AttachmentActionHandler for its
 * action type. The close button cancels any pending file chooser and launches CloseFileSheetTask
 * on the same scope and sheet state, so every button ends by hiding the sheet and clearing
 * sheetVisible.
 */
package app.attachments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.config.AppDataObjects
import app.input.InputController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The content of the bottom sheet: a title and a row of action buttons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ColumnScope.AttachmentSheetContent(
    showImageOption: State<Boolean>,
    inputController: InputController,
    host: AppDataObjects,
    scope: CoroutineScope,
    sheetController: SheetState,
    sheetVisible: MutableState<Boolean>,
    showVideoOption: State<Boolean>,
    showAudioOption: State<Boolean>
) {
    // The 16dp padding sits inside the 200dp height, which leaves 168dp for the 41dp title and the
    // 70dp row.
    Column(modifier = Modifier.fillMaxWidth().height(200.dp).padding(16.dp)) {
        Text(
            text = "Choose an action",
            modifier = Modifier.fillMaxWidth().padding(start = 10.dp).height(41.dp),
            color = Color.Black,
            fontSize = 20.sp
        )
        // Every shown box has weight 1f, so the boxes split the row evenly. With all three options
        // shown, four boxes each take a quarter of the width, and with none shown, the close
        // button takes the full width.
        Row(modifier = Modifier.fillMaxWidth().height(70.dp)) {
            // Reading .value during composition makes this composable recompose when the flag
            // changes, which adds or removes the button.
            if (showImageOption.value) {
                Box(modifier = Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.Center) {
                    // The handler is rebuilt only when one of these four keys changes.
                    // sheetVisible is not a key, so the handler keeps the state object from the
                    // composition that built it.
                    val onClick = remember(inputController, host, scope, sheetController) {
                        AttachmentActionHandler("image", inputController, host, scope, sheetVisible, sheetController)
                    }
                    // This button is 50dp, against 63dp for the video and audio buttons and 60dp
                    // for close, and the Box keeps each one centred in its share.
                    IconButton(onClick = onClick, modifier = Modifier.size(50.dp)) {
                        Icon(Icons.Filled.PhotoCamera, contentDescription = null)
                    }
                }
            }
            if (showVideoOption.value) {
                Box(modifier = Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.Center) {
                    val onClick = remember(inputController, host, scope, sheetController) {
                        AttachmentActionHandler("video", inputController, host, scope, sheetVisible, sheetController)
                    }
                    IconButton(onClick = onClick, modifier = Modifier.size(63.dp)) {
                        Icon(Icons.Filled.Videocam, contentDescription = null)
                    }
                }
            }
            // Any handler created here goes to the recorder branch, which also sets the audio
            // request flag on the input controller.
            if (showAudioOption.value) {
                Box(modifier = Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.Center) {
                    val onClick = remember(inputController, host, scope, sheetController) {
                        AttachmentActionHandler("audio", inputController, host, scope, sheetVisible, sheetController)
                    }
                    IconButton(onClick = onClick, modifier = Modifier.size(63.dp)) {
                        Icon(Icons.Filled.Mic, contentDescription = null)
                    }
                }
            }
            // The close button has no flag, so it is always shown even when every option is
            // hidden.
            Box(modifier = Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.Center) {
                // Unlike the capture buttons, this click never sets sheetVisible to true first, so
                // the close task is the only thing here that changes it.
                IconButton(
                    onClick = {
                        // The pending file chooser gets no result and the sheet closes
                        host.fileChooser.filePathCallback?.onReceiveValue(null)
                        scope.launch(block = CloseFileSheetTask(sheetController, host, sheetVisible))
                        inputController.hidePanels()
                    },
                    modifier = Modifier.size(60.dp)
                ) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
        }
    }
}
