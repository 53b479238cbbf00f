/*
 * Maps URIs to fetchers. The asset loader strips the android_asset file-URI prefix and hands the
 * remaining path to its factory, while the URI loader passes the URI on unchanged. Loader
 * factories build loaders from a registry, and the lookup cache is an access-ordered LinkedHashMap
 * that evicts its least recently used entry.
 */
package loader

import android.content.res.AssetManager
import android.net.Uri
import fetch.Fetcher
import java.util.LinkedHashMap

/** Builds a [Loader] (Glide's ModelLoaderFactory); [registry] gives the loaders it may build on. */
interface LoaderFactory {
    fun create(registry: LoaderRegistry?): Loader
}

/** Builds the fetcher for one asset file (Glide's AssetUriLoader.AssetFetcherFactory). */
interface AssetFetcherFactory {
    fun assetFetcherFor(assetManager: AssetManager?, filename: String?): Fetcher
}

/** Builds the fetcher for one content or file URI (Glide's UriLoader.LocalUriFetcherFactory). */
interface UriFetcherFactory {
    fun fetcherFor(uri: Uri?): Fetcher
}

/** The loaders a factory may build on (Glide's MultiModelLoaderFactory). */
class LoaderRegistry

/** Turns a URI into the fetcher that reads its data (Glide's ModelLoader). */
interface Loader {
    fun load(uri: Uri): Fetcher
}

/**
 * Loads `file:///android_asset/...` URIs from [assetManager] through [factory] (Glide's AssetUriLoader).
 * [variant] is the tag of the merged class it comes from; 0 is this asset loader.
 */
class AssetLoader(
    @JvmField val variant: Int,
    private val assetManager: AssetManager,
    private val factory: AssetFetcherFactory,
) : Loader {
    override fun load(uri: Uri): Fetcher =
        factory.assetFetcherFor(assetManager, uri.toString().substring(ASSET_PREFIX.length))

    private companion object {
        const val ASSET_PREFIX = "file:///android_asset/"
    }
}

/** Loads content and file URIs through [factory] (Glide's UriLoader). */
class UriModelLoader(private val factory: UriFetcherFactory) : Loader {
    override fun load(uri: Uri): Fetcher = factory.fetcherFor(uri)
}

/** A least-recently-used cache of looked-up models holding at most [maxSize] entries (Glide's ModelCache). */
class LookupCache(private val maxSize: Long) : LinkedHashMap<Any?, Any?>(16, 0.75f, true) {
    /**
     * Checked after each insert: with maxSize 2, adding a third key drops the entry read or
     * written least recently, so size stays 2.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean = size > maxSize
}
