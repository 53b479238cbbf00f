/*
 * Downloads a URL with one extra request header and saves the body through WebAssetStore under the
 * given file name and mime type. Opening errors, including a malformed URL, are printed and end
 * the job before anything is saved.
 */
package app.config

import java.io.InputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadJob(
    private val url: String,
    private val mimeSpec: String,
    private val store: WebAssetStore,
    private val fileName: String,
    private val header: String,
    private val headerValue: String
) {
    suspend operator fun invoke() {
        val stream: InputStream = try {
            val target = URL(url)
            withContext(Dispatchers.IO) {
                OpenStreamJob(target, header, headerValue)()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            // Drop parameters such as "; charset=..." from the mime type
            val mimeType = if (mimeSpec.contains(";")) mimeSpec.split(";")[0] else mimeSpec
            // Save failures are printed and swallowed, so the caller cannot tell a failed save
            // from a successful one.
            WebAssetStore.saveStream(store, store.context, stream, mimeType, fileName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
