/*
 * The sheet's UI reads the Compose flags set here and launches one of the four launchers. Every
 * launcher result ends in answer, so the web view's pending callback is resolved once per show. A
 * second show before an answer replaces the stored callback without resolving the first.
 */
package app.input

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf

/**
 * Answers the web view's file inputs: show() opens the attachment sheet with the options the
 * input accepts, and what the camera or recorder returns goes back through filePathCallback.
 * The launchers are registered on construction, so it must be built before the activity starts.
 */
class FileChooser(activity: ComponentActivity) {
    /**
     * Set by show and cleared by answer.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    val sheetVisible = mutableStateOf(false)
    /**
     * Each option flag is recomputed on every show from the input's accept types.
     */
    val showImageOption = mutableStateOf(false)
    val showVideoOption = mutableStateOf(false)
    val showAudioOption = mutableStateOf(false)

    // launch("image"), launch("video") or launch("audio") starts the matching capture app.
    val captureLauncher: ActivityResultLauncher<String> = activity.registerForActivityResult(CaptureContract()) { answer(it) }
    /**
     * The recorder has its own launcher; it uses CaptureContract too, and any input other than
     * "image" or "video" picks the recording intent.
     */
    val audioLauncher: ActivityResultLauncher<String> = activity.registerForActivityResult(CaptureContract()) { answer(it) }
    // After a permission answer the input gets no file; with the permission granted the next tap captures.
    val cameraPermissionLauncher: ActivityResultLauncher<String> =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { answer(null) }
    /**
     * Unlike the other launchers this one is a nullable var; like cameraPermissionLauncher, its
     * result answers null.
     */
    var audioPermissionLauncher: ActivityResultLauncher<String>? =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { answer(null) }

    /** WebChromeClient.onShowFileChooser: keeps the callback and opens the sheet. */
    fun show(callback: ValueCallback<Array<Uri>>, params: WebChromeClient.FileChooserParams?): Boolean {
        filePathCallback = callback
        val types = params?.acceptTypes.orEmpty().joinToString(",").lowercase()
        val any = types.isBlank() || "*/*" in types
        showImageOption.value = any || "image" in types
        showVideoOption.value = any || "video" in types
        showAudioOption.value = any || "audio" in types
        sheetVisible.value = true
        // Returning true tells WebView that the app will invoke the callback itself.
        return true
    }

    /** Hands the input its file, or null for none, once. */
    fun answer(uri: Uri?) {
        // A null uri hands the page null, which WebView treats as a cancel; a second answer finds
        // the callback null and does nothing.
        filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
        filePathCallback = null
    }

    /**
     * Keeps the output URI between createIntent and parseResult, so each contract instance serves
     * one capture at a time.
     */
    private class CaptureContract : ActivityResultContract<String, Uri?>() {
        private var output: Uri? = null

        override fun createIntent(context: Context, input: String): Intent {
            // Reset so that a video or audio capture never falls back to an earlier picture's URI.
            output = null
            return when (input) {
                "image" -> Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { intent ->
                    // The camera writes the full picture to a new media entry.
                    output = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
                    // If insert returns null, the intent goes without EXTRA_OUTPUT.
                    output?.let { intent.putExtra(MediaStore.EXTRA_OUTPUT, it) }
                }
                "video" -> Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                else -> Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION)
            }
        }

        /**
         * The returned intent's data wins; for a picture written to EXTRA_OUTPUT, where the intent
         * carries no data, the inserted URI is used. Any non-OK result, including a cancel, gives
         * null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
            if (resultCode == Activity.RESULT_OK) intent?.data ?: output else null
    }
}
