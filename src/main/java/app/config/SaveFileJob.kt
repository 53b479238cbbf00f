/*
 * Writes a byte array to the store file named by pathRef and closes the stream afterwards. If the
 * file is an image, the media scanner is then asked to index it. IOExceptions are printed and
 * swallowed; other exceptions reach the caller.
 */
package app.config

import android.media.MediaScannerConnection
import android.os.Build
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.file.Files
import kotlin.jvm.internal.Ref

class SaveFileJob(
    private val store: WebAssetStore,
    private val pathRef: Ref.ObjectRef<String>,
    private val data: ByteArray,
    private val extensions: Array<String>
) {
    suspend operator fun invoke() {
        try {
            // Files.newOutputStream exists only from API 26 (O), so older devices fall back to
            // FileOutputStream; both create or truncate the file.
            val fos: OutputStream = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Files.newOutputStream(store.fileFor(pathRef.element).toPath())
            } else{
                FileOutputStream(store.fileFor(pathRef.element))
            }
            fos.use { it.write(data) }

            // Saved images are handed to the media scanner so they show up in the gallery
            if (extensions[0].contains("png") || extensions[0].contains("jpg")) {
                MediaScannerConnection.scanFile(
                    store.context,
                    arrayOf(store.fileFor(pathRef.element).getPath()),
                    null,
                    MediaScanListener()
                )
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
