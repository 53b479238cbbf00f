/*
 * Wraps one value in `any` and exposes it through many callback, factory and reader interfaces,
 * where each member casts `any` to the one type it needs, so a caller must build the wrapper with
 * the value that matches the members it will call. The `type` tag is read only by the tag-taking
 * constructor, `create` and `toString`; every other member trusts the value alone. A few members
 * swap out the value: `takeStream` clears it and `animateBy` replaces the motion state. The byte
 * reader members consume a shared `ByteBuffer`, and `parseComposition` picks a zip, gzip or JSON
 * parser, then promotes a temporary cache file once parsing succeeds.
 */
package lottie.composition

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.menu.MenuBuilder

import anim.CompositionFactory
import anim.LoadResult

import barcode.BarcodeParcel

import barcodes.BarcodeSource

import checks.Checks

import client.StoreClient

import com.google.mlkit.vision.codescanner.internal.GmsBarcodeScanningDelegateActivity

import config.Options

import coroutines.Launchers
import coroutines.Scope

import disposal.Handle

import easing.Curve

import encoding.Encoding

import entries.Entry
import entries.EntryKey
import entries.EntryResult
import entries.EntryStore

import fetch.AssetFetcher
import fetch.Fetcher
import fetch.UriFetcher

import fragments.ManagerFragment
import fragments.ManagerNode

import functions.InitBlock

import header.ByteReader
import header.EndOfDataException

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

import keyboard.ShowKeyboardTask

import loader.AssetFetcherFactory
import loader.AssetLoader
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.LookupCache
import loader.UriFetcherFactory
import loader.UriModelLoader

import logging.Logs

import menus.MenuCallback
import menus.MenuModel

import motion.Converters
import motion.FloatConverter
import motion.MotionState
import motion.MotionStates
import motion.Velocity1D

import observers.CompletionObserver

import operators.CompleteOnError

import pull.PullDefaults
import pull.X
import pull.Y

import result.ResultCallback
import result.ResultData

import rpc.MethodInfo
import rpc.RequestHeaders


import scan.ScannedBarcode

import scanner.ScanResults

import scroll.OffsetProvider

import snapshots.Snapshots

import stream.ClientStream
import stream.StreamState

import subtitle.TimedCues

import tasks.CompletionSource
import tasks.SuccessListener

import text.NameFormatter

import toolbar.ToolbarBar

import tracing.Tracer

import transport.StreamSink

import units.Scale

import util.Guard

import viewmodel.InitializerFactory
import viewmodel.ViewModelInit

/**
 * Holds a [type] tag and a value [any]; what the value is and how each member uses it depends on the tag.
 */
open class ObjectWrapper(
    @JvmField val type: Int,
    @JvmField var any: Any?,
) : StreamSink,
    LoaderFactory,
    AssetFetcherFactory,
    UriFetcherFactory,
    ByteReader,
    ManagerNode,
    SuccessListener,
    OffsetProvider,
    ResultCallback,
    TimedCues,
    CompletionObserver,
    MenuBuilder.Callback,
    MenuCallback {

    /**
     * The flag is ignored and the value starts as null.
     */
    constructor(type: Int, flag: Boolean) : this(type, null)

    /**
     * Options are ignored; the cache is stored with tag 0, and `onSuccess` and `parseComposition`
     * later cast the value back to `ResponseCache`.
     */
    constructor(cache: ResponseCache?, options: Options?) : this(0, cache)

    /**
     * The operator is ignored; only the observer is kept, under tag 27, so `onSubscribe`,
     * `onComplete` and `onError` forward to it.
     */
    constructor(operator: CompleteOnError?, observer: CompletionObserver?) : this(27, observer)

    /**
     * The initial value depends on the type tag.
     */
    constructor(type: Int) : this(
        type,
        when (type) {
            // Counter advanced by `increment`.
            5 -> AtomicLong()
            9 -> LookupCache(500L)
            // Tag 14 starts a float motion state at 0 with zero velocity; `animateBy` reads it and
            // replaces it.
            14 -> {
                val converter: FloatConverter = Converters.FLOAT
                val initial: Float = 0.0f
                MotionState(converter, initial, Velocity1D(0.0f), Long.MIN_VALUE, Long.MIN_VALUE, false)
            }
            // Map used by `addInitializer` and `build`; its insertion order becomes the order of
            // initializers in the built factory.
            26 -> LinkedHashMap<Any?, Any?>()
            else -> CopyOnWriteArrayList<Any?>()
        },
    )

    /**
     * Tag 12; `readUInt16` assembles bytes by hand, so this byte order affects only multi-byte
     * reads made directly on the buffer.
     */
    constructor(buffer: ByteBuffer) : this(12, buffer) {
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    override fun onSubscribe(handle: Handle?) {
        (any as CompletionObserver).onSubscribe(handle)
    }

    /**
     * The success value is ignored; the task of the `CompletionSource` held as the cache's payload
     * is marked done.
     */
    override fun onSuccess(p0: Any?) {
        ((any as ResponseCache).payload as CompletionSource).task.markDone()
    }

    /**
     * Handles the scanning activity's result and always finishes that activity at the end, whether
     * a barcode arrived or not.
     */
    override fun onResult(result: Any?) {
        val activity: Activity = any as GmsBarcodeScanningDelegateActivity
        val activityResult = result as ResultData
        val data = activityResult.data

        // Success needs all three: an OK result code, an intent, and the barcode extra; anything
        // else takes the error branch.
        if (activityResult.resultCode == Activity.RESULT_OK &&
            data != null &&
            data.hasExtra("extra_barcode_result")
        ) {
            val bytes = data.getByteArrayExtra("extra_barcode_result")
            Guard.notNull(bytes)
            val creator: Parcelable.Creator<BarcodeParcel> = BarcodeParcel.CREATOR
            Guard.notNull(creator)
            val parcel = Parcel.obtain()
            // `unmarshall` leaves the read position at the end, so it is reset to 0 before
            // `createFromParcel`; the parcel is recycled right after and must not be touched
            // again.
            parcel.unmarshall(bytes!!, 0, bytes.size)
            parcel.setDataPosition(0)
            val barcode = creator.createFromParcel(parcel)
            parcel.recycle()
            // A delivered barcode is paired with code 0.
            ScanResults.deliver(ScannedBarcode(BarcodeSource(barcode)), 0)
        } else {
            // The error code comes from the intent's extra, falling back to 13 when the extra or
            // the whole intent is missing.
            ScanResults.deliver(null, if (data != null) data.getIntExtra("extra_error_code", 13) else 13)
        }

        activity.finish()
    }

    override fun calculateOffset(first: Float, second: Float): Float = 0.0f

    /**
     * The timeline has one event at time 0: a negative time gives index 0, e.g. -5 gives 0, while
     * 0 or later gives -1, meaning no further event.
     */
    override fun nextEventIndex(timeUs: Long): Int =
        if (timeUs < 0L) 0 else -1

    /**
     * Only index 0 exists, matching `eventCount`; any other index fails the argument check.
     */
    override fun eventTime(index: Int): Long {
        Checks.checkArgument(index == 0)
        return 0L
    }

    /**
     * Requires the tag 5 `AtomicLong` value.
     */
    override fun increment() {
        (any as AtomicLong).getAndAdd(1L)
    }

    /**
     * Reads two bytes as a big-endian unsigned 16-bit value.
     */
    @Throws(EndOfDataException::class)
    override fun readUInt16(): Int {
        // Kotlin evaluates left to right, so the first byte read becomes the high byte: 0x12 then
        // 0x34 gives 0x1234 = 4660. With only one byte left, the first read succeeds and the
        // second throws.
        return (readUInt8().toInt() shl 8) or
            readUInt8().toInt()
    }

    override fun onItemSelected(menu: MenuModel?, item: MenuItem?): Boolean = false

    /**
     * Returns the stored list as the cues for any time from 0 on, and an empty list before 0.
     */
    override fun cuesAt(timeUs: Long): List<*> = if (timeUs >= 0L) {
        any as List<*>
    } else {
        Collections.EMPTY_LIST
    }

    override fun interpolate(fraction: Float): Float = (any as Curve).transform(fraction)

    override fun eventCount(): Int = 1

    /**
     * Uses the value as the `ContentResolver` for the fetcher.
     */
    override fun fetcherFor(uri: Uri?): Fetcher =
        UriFetcher(any as ContentResolver, uri, 1)

    @Throws(EndOfDataException::class)
    override fun readUInt8(): Short {
        val buffer = any as ByteBuffer

        // Throws `EndOfDataException` rather than letting the buffer underflow; the position is
        // left unchanged.
        if (buffer.remaining() < 1) throw EndOfDataException()

        // Masks the signed byte into 0..255, e.g. byte -1 becomes 255.
        return (buffer.get().toInt() and 0xFF).toShort()
    }

    override fun assetFetcherFor(assetManager: AssetManager?, filename: String?): Fetcher =
        AssetFetcher(assetManager, filename, 0)

    override fun onComplete() {
        (any as CompletionObserver).onComplete()
    }

    /**
     * The throwable is not passed on; the wrapped observer receives `onComplete` instead.
     */
    override fun onError(throwable: Throwable?) {
        (any as CompletionObserver).onComplete()
    }

    /**
     * Acts as a toggle: an open overflow menu gets its panel closed; otherwise the menu opens only
     * if the window callback accepts preparing the panel.
     */
    override fun onModeChange(menu: MenuModel) {
        (any as ToolbarBar).let { decoratedToolbar ->
            val callback: Window.Callback = decoratedToolbar.callback

            if (decoratedToolbar.decor.toolbar.isOverflowMenuShowing()) {
                callback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
            } else if (callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
            }
        }
    }

    /**
     * Adds an initializer for [clazz]; fails if one is already registered for it.
     */
    fun addInitializer(clazz: kotlin.reflect.KClass<*>, initializer: InitBlock) {
        // Keys are the classes themselves, so a second initializer for the same class fails
        // through `require` with `IllegalArgumentException`.
        @Suppress("UNCHECKED_CAST")
        (any as LinkedHashMap<Any?, Any?>).apply {
            require(!containsKey(clazz)) {
                "A `initializer` with the same `clazz` has already been added: " + clazz.qualifiedName + "."
            }

            put(
                clazz,
                ViewModelInit(clazz, initializer),
            )
        }
    }

    /**
     * Create a [InitializerFactory] instance.
     */
    fun build(): InitializerFactory {
        // `toTypedArray` copies the values in insertion order, so later `addInitializer` calls do
        // not change the array passed to this factory.
        @Suppress("UNCHECKED_CAST")
        val initializers = (any as LinkedHashMap<*, ViewModelInit>).values.toTypedArray()
        return InitializerFactory(*initializers)
    }

    /**
     * `prepare(true)` and the lookup run under the store's monitor, so other code locking the
     * store cannot interleave between them. A missing entry returns null.
     */
    fun getInstance(): EntryResult? {
        val client = any as StoreClient
        val store = client.store as EntryStore
        val entry: Entry? = synchronized(store) {
            client.prepare(true)
            store.lookup((client.key as EntryKey).value)
        }
        if (entry != null) {
            return EntryResult(0, entry)
        }
        return null
    }

    override fun skip(position: Long): Long {
        val buffer = any as ByteBuffer
        // Clamps to the bytes left: with 10 remaining, a request to skip 25 moves 10 and returns
        // 10.
        val skipped = Math.min(buffer.remaining().toLong(), position).toInt()
        (buffer as Buffer).position(buffer.position() + skipped)
        return skipped.toLong()
    }

    /**
     * Tag 8 builds an asset loader over the stored `AssetManager`; every other tag builds a URI
     * loader. Both receive this wrapper as their fetcher factory.
     */
    override fun create(registry: LoaderRegistry?): Loader {
        return when (type) {
            8 -> AssetLoader(0, any as AssetManager, this)
            else -> UriModelLoader(this)
        }
    }

    override fun toString(): String {
        // Tag 4 renders as "execution(<method full name>)" and tag 16 adds the fragment; other
        // tags use the default text.
        return when (type) {
            4 -> {
                val formatter = NameFormatter.DEFAULT
                // "method-execution".substring(7) is "execution"
                StringBuffer().append("method-execution".substring(7)).append("(")
                    .append((any as MethodInfo).fullName()).append(")").toString()
            }
            16 -> super.toString() + "{fragment=" + (any as ManagerFragment) + "}"
            else -> super.toString()
        }
    }

    @Throws(IOException::class)
    fun parseComposition(context: Context, urlName: String, body: InputStream, contentType: String?, cacheName: String?): LoadResult {
        // The value must be the `ResponseCache`; it writes temporary files and names the final
        // cache file.
        val cache = any as ResponseCache
        // With no content type given, the body is treated as JSON.
        val mimeType = contentType ?: "application/json"
        val fileType: FileType

        // The query is cut off before the extension check, so "anim.lottie?v=2" counts as zip
        // whatever its content type.
        val composition = if (
            mimeType.contains("application/zip") ||
            mimeType.contains("application/x-zip") ||
            mimeType.contains("application/x-zip-compressed") ||
            urlName.split("?")[0].endsWith(".lottie")
        ) {
            Logs.trace()
            fileType = FileType.ZIP
            // With a cache name, the body is first copied to a temporary file and parsed from
            // there under `urlName`. Without one, the stream is parsed directly and no cache key
            // is passed.
            if (cacheName != null) {
                val tempFile = cache.writeTemp(urlName, body, fileType)
                CompositionFactory.fromZip(context, ZipInputStream(FileInputStream(tempFile)), urlName)
            } else {
                CompositionFactory.fromZip(context, ZipInputStream(body), null)
            }
        } else if (
            mimeType.contains("application/gzip") ||
            mimeType.contains("application/x-gzip") ||
            urlName.split("?")[0].endsWith(".tgs")
        ) {
            Logs.trace()
            fileType = FileType.GZIP
            if (cacheName != null) {
                val tempFile = cache.writeTemp(urlName, body, fileType)
                CompositionFactory.fromJson(GZIPInputStream(FileInputStream(tempFile)), urlName)
            } else {
                CompositionFactory.fromJson(GZIPInputStream(body), null)
            }
        } else {
            Logs.trace()
            fileType = FileType.JSON
            if (cacheName != null) {
                val tempFile = cache.writeTemp(urlName, body, fileType)
                CompositionFactory.fromJson(FileInputStream(tempFile.absolutePath), urlName)
            } else {
                CompositionFactory.fromJson(body, null)
            }
        }

        // Only a parse that produced a value promotes the temporary file. Its final name is the
        // same path with ".temp" removed.
        if (cacheName != null && composition.value != null) {
            val file = File(
                cache.cacheDir(),
                ResponseCache.fileName(urlName, fileType, true)
            )

            val target = File(
                file.absolutePath.replace(".temp", "")
            )

            val isSuccess = file.renameTo(target)
            target.toString()
            Logs.trace()

            // A failed rename is only logged; the parsed composition is still returned.
            if (!isSuccess) {
                Logs.warn("Unable to rename cache file " + file.absolutePath + " to " + target.absolutePath + ".")
            }
        }

        return composition
    }

    fun hideKeyboard() {
        // Does nothing when no view is held.
        val view = any as View?
        if (view != null) {
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(
                    view.windowToken,
                    0,
                )
        }
    }

    /**
     * Hands over the stream once; because the value is cleared, later calls return null.
     */
    fun takeStream(): InputStream? {
        val stream = any as InputStream?
        any = null
        return stream
    }

    fun focusView() {
        val root = any as View?
        if (root != null) {
            var view: View?
            if (!root.isInEditMode && !root.onCheckIsTextEditor()) {
                view = root.rootView.findFocus()
            } else {
                root.requestFocus()
                view = root
            }
            if (view == null) {
                // With nothing focused, the window's content view is used instead.
                view = root.rootView.findViewById<View>(android.R.id.content)
            }
            // The keyboard task is posted only when the chosen view's window has focus.
            if (view != null && view.hasWindowFocus()) {
                view.post(ShowKeyboardTask(view, 0))
            }
        }
    }

    fun animateBy(fVelocity: Float, config: Scale, scope: Scope) {
        // Velocities at or below the pull distance, converted to pixels, are ignored.
        if (fVelocity <= config.toPx(PullDefaults.DISTANCE)) return

        val snapshot = Snapshots.current()
        val oldScope: InitBlock? = snapshot?.readObserver()

        // State reads run inside the current snapshot, and the `finally` restores the previous one
        // even if a cast throws.
        val previous = Snapshots.enter(snapshot)

        try {
            val currentValue = ((any as MotionState).valueState.value as Number).toFloat()
            val state = any as MotionState

            // A running motion is retargeted to its current value minus the velocity and launches
            // `X`; an idle one is replaced by a fresh state at minus the velocity and launches
            // `Y`.
            if (state.running) {
                any = MotionStates.copyWith(state, currentValue - fVelocity, 0.0f, 30)
                Launchers.launch(scope, null, null, X(this, null), 3)
            } else {
                any = MotionState(Converters.FLOAT, -fVelocity, null, 60)
                Launchers.launch(scope, null, null, Y(this, null), 3)
            }
        } finally {
            Snapshots.restore(snapshot, previous, oldScope)
        }
    }

    fun sendRequest(headers: RequestHeaders?, bufRequest: ByteArray?) {
        Tracer.begin()
        try {
            // With a request body, the call becomes a GET and the Base64 body goes in the query,
            // e.g. bytes 1, 2, 3 give "/<path>?AQID".
            var requestPath = "/" + (any as ClientStream).method.path
            if (bufRequest != null) {
                (any as ClientStream).useGet = true
                requestPath = requestPath + "?" + Encoding.BASE64.encode(bufRequest)
            }

            // The stream is started while holding its state's lock.
            synchronized((any as ClientStream).state.lock) {
                StreamState.start((any as ClientStream).state, headers, requestPath)
            }
        } catch (throwable: Throwable) {
            // Touching the tracer cannot mask the first failure: any error it raises is attached
            // as suppressed, and the original throwable is rethrown.
            try {
                Tracer.impl.javaClass
            } catch (throwable2: Throwable) {
                throwable.addSuppressed(throwable2)
            }

            throw throwable
        }

        Tracer.impl.javaClass
    }
}
