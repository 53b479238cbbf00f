package anim

import android.content.Context
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import java.io.InputStream
import java.util.zip.ZipInputStream

/** A parsed Lottie composition, or the exception that stopped the parse (value null). */
typealias LoadResult = LottieResult<LottieComposition>

/** Parses Lottie compositions; Lottie's LottieCompositionFactory does the work. */
object CompositionFactory {
    /** Parses the composition in a zip (.lottie) stream; a non-null [cacheKey] caches it under that key. */
    @JvmStatic
    fun fromZip(context: Context, stream: ZipInputStream, cacheKey: String?): LoadResult =
        LottieCompositionFactory.fromZipStreamSync(context, stream, cacheKey)

    /** Parses the composition in a JSON stream; a non-null [cacheKey] caches it under that key. */
    @JvmStatic
    fun fromJson(stream: InputStream, cacheKey: String?): LoadResult =
        LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey)
}
