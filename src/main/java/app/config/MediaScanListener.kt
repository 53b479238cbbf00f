/*
 * A MediaScannerConnection callback that only logs what the scan found.
 */
package app.config

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log

/** Logs where the media scanner put a saved file. */
class MediaScanListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        // Either argument can be null, and the uri is null when the scan failed; both are then
        // logged as "null".
        Log.i("MediaScanListener", "Scanned $path -> $uri")
    }
}
