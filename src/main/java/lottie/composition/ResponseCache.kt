/*
 * Stores downloaded composition bodies as files in one cache folder, each named from its URL and
 * file type. writeTemp copies a response stream into a temp-named file and closes both streams,
 * calling cacheDir first so the folder exists.
 */
package lottie.composition

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/** The kind of a downloaded composition file: JSON (.json), ZIP (.zip) or GZIP (.gz) (Lottie's FileExtension). */
typealias FileType = com.airbnb.lottie.network.FileExtension

/**
 * Files downloaded compositions in [dir] (as Lottie's NetworkCache does), and carries a [payload]
 * for whoever waits on the download.
 */
class ResponseCache(private val dir: File, @JvmField var payload: Any? = null) {

    /** The cache folder, created when missing. */
    fun cacheDir(): File {
        // A plain file at the folder's path would make mkdirs fail, so it is deleted first.
        if (dir.isFile) dir.delete()
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /** Writes [body] to the temp file for [url] and closes it; the file is renamed once parsing succeeds. */
    @Throws(IOException::class)
    fun writeTemp(url: String, body: InputStream, type: FileType): File {
        val file = File(cacheDir(), fileName(url, type, true))
        body.use { input -> FileOutputStream(file).use { input.copyTo(it) } }
        return file
    }

    /**
     * Runs of non-word characters vanish: for a URL x/y.json, the name is lottie_cache_xyjson
     * followed by the type's extension, or its temp extension.
     */
    companion object {
        /** "lottie_cache_" + the URL's word characters + the extension, ".temp" before it while [isTemp]. */
        @JvmStatic
        fun fileName(url: String, type: FileType, isTemp: Boolean): String =
            "lottie_cache_" + url.replace(Regex("\\W+"), "") + if (isTemp) type.tempExtension() else type.extension
    }
}
