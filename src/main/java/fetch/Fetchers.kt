/*
 * Opens asset files and content or file URIs, and each fetcher's kind decides whether it gives a
 * stream or a file descriptor. A null argument, or a null result from the resolver, surfaces as
 * NullPointerException when open runs.
 */
package fetch

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri

/**
 * Opens one piece of data (Glide's DataFetcher). The fetchers' kind says what [open] gives:
 * 0 an InputStream, 1 a file descriptor.
 */
interface Fetcher {
    fun open(): Any
}

/** Opens the asset [filename]: kind 0 as a stream, 1 as an AssetFileDescriptor. */
class AssetFetcher(
    private val assetManager: AssetManager?,
    private val filename: String?,
    private val kind: Int,
) : Fetcher {
    /**
     * Any kind other than 1 opens a stream, just as kind 0 does.
     */
    override fun open(): Any =
        if (kind == 1) assetManager!!.openFd(filename!!) else assetManager!!.open(filename!!)
}

/** Opens [uri] through [resolver]: kind 0 as a stream, 1 as a ParcelFileDescriptor. */
class UriFetcher(
    private val resolver: ContentResolver,
    private val uri: Uri?,
    private val kind: Int,
) : Fetcher {
    override fun open(): Any =
        if (kind == 1) resolver.openFileDescriptor(uri!!, "r")!! else resolver.openInputStream(uri!!)!!
}
