/*
 * Exercises ObjectWrapper in several roles, each built from different constructor arguments: a
 * big-endian byte reader, a barcode-scan result handler, a ViewModel factory builder, an observer
 * adapter, a one-cue event list, a request sender, and a source of loaders and toString forms.
 * Every test builds its own wrappers. The scan helper sets ScanResults.pending again before each
 * call. Robolectric supplies the Android classes the tests touch, such as Parcel, Intent and the
 * content resolver.
 */
package lottie.composition

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.ParcelFileDescriptor
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.test.core.app.ApplicationProvider
import barcode.BarcodeParcel
import com.google.mlkit.vision.codescanner.internal.GmsBarcodeScanningDelegateActivity
import disposal.Handle
import fragments.ManagerFragment
import header.EndOfDataException
import loader.AssetLoader
import observers.CompletionObserver
import okhttp3.Headers
import operators.CompleteOnError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rpc.MethodInfo
import scanner.ScanResults
import stream.ClientStream
import java.io.File
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class ObjectWrapperRolesTest {
    class Model : ViewModel()

    @Test
    fun readsBigEndianBytesUntilTheEndAndSkipsOnlyWhatRemains() {
        val reader = ObjectWrapper(ByteBuffer.wrap(byteArrayOf(0x12, 0x34, -1)))
        /**
         * The high byte is read first, so 0x12 * 256 + 0x34 = 0x1234 (4660); the other byte order
         * would give 0x3412.
         */
        assertEquals(0x1234, reader.readUInt16())
        /**
         * The byte -1 is 0xFF and comes back unsigned as 255, held in a Short.
         */
        assertEquals(255.toShort(), reader.readUInt8())
        assertThrows(EndOfDataException::class.java) { reader.readUInt8() }
        /**
         * wrap(array, 2, 10) sets position 2 and limit 12, so 10 of the 12 bytes are readable.
         */
        val skipper = ObjectWrapper(ByteBuffer.wrap(ByteArray(12), 2, 10))
        /**
         * A skip longer than what remains stops at the limit and reports the 10 bytes it actually
         * skipped.
         */
        assertEquals(10L, skipper.skip(25))
        assertThrows(EndOfDataException::class.java) { skipper.readUInt16() }
    }

    @Test
    fun deliversTheScannedBarcodeOrAnErrorCodeAndFinishes() {
        val outcomes = mutableListOf<Pair<String?, Int>>()
        // Sets a fresh ScanResults.pending callback that records the raw value and code. Feeds the
        // result through a wrapper around a new delegate activity and reports whether that
        // activity is finishing.
        fun scan(result: ActivityResult): Boolean {
            ScanResults.pending = { barcode, code -> outcomes += barcode?.rawValue to code }
            val activity = GmsBarcodeScanningDelegateActivity()
            ObjectWrapper(0, activity).onResult(result)
            return activity.isFinishing
        }
        val parcel = Parcel.obtain().apply { BarcodeParcel(256, "hello").writeToParcel(this, 0) }
        val bytes = parcel.marshall().also { parcel.recycle() }
        assertTrue(scan(ActivityResult(Activity.RESULT_OK, Intent().putExtra("extra_barcode_result", bytes))))
        assertTrue(scan(ActivityResult(Activity.RESULT_CANCELED, Intent().putExtra("extra_error_code", 201))))
        // A success result with no Intent has no barcode to read, and the test expects code 13 for
        // it.
        assertTrue(scan(ActivityResult(Activity.RESULT_OK, null)))
        assertEquals(listOf("hello" to 0, null to 201, null to 13), outcomes)
    }

    @Test
    fun addsInitializersRefusesADuplicateAndBuildsTheFactory() {
        val builder = ObjectWrapper(26)
        builder.addInitializer(Model::class) { _: Any? -> Model() }
        // A second initializer for the same class is refused with IllegalArgumentException, and
        // its message ends with the class's qualified name.
        val error = assertThrows(IllegalArgumentException::class.java) { builder.addInitializer(Model::class) { _: Any? -> Model() } }
        assertTrue(error.message!!.endsWith(Model::class.qualifiedName + "."))
        // The built factory makes Model through the registered initializer; empty
        // MutableCreationExtras are enough here.
        assertTrue(builder.build().create(Model::class.java, MutableCreationExtras()) is Model)
    }

    @Test
    fun completionObserverForwardsErrorsAsCompletion() {
        val calls = mutableListOf<String>()
        val observer = object : CompletionObserver {
            override fun onSubscribe(handle: Handle?) { calls += "subscribe" }
            override fun onComplete() { calls += "complete" }
            override fun onError(throwable: Throwable?) { calls += "error" }
        }
        // With CompleteOnError, the subscribe call passes through and the error reaches the
        // observer as a completion, never as onError.
        ObjectWrapper(CompleteOnError(), observer).apply { onSubscribe(null); onError(IllegalStateException()) }
        assertEquals(listOf("subscribe", "complete"), calls)
    }

    @Test
    fun cuesHaveASingleEventAtTimeZero() {
        val cues = ObjectWrapper(0, listOf("cue"))
        // nextEventIndex gives the first event strictly after the time: 0 for -1, and -1 at time 0
        // because no event follows.
        assertEquals(listOf(0, -1, 1), listOf(cues.nextEventIndex(-1), cues.nextEventIndex(0), cues.eventCount()))
        assertEquals(listOf(emptyList<Any>(), listOf("cue")), listOf(cues.cuesAt(-1), cues.cuesAt(0)))
        assertEquals(0L, cues.eventTime(0))
        assertThrows(IllegalArgumentException::class.java) { cues.eventTime(1) }
    }

    @Test
    fun requestPathCarriesTheBodyAsBase64() {
        val stream = ClientStream(MethodInfo("pkg.Service", "Get"))
        ObjectWrapper(0, stream).sendRequest(Headers.headersOf("a", "b"), "hi?".toByteArray())
        // The bytes of hi? are 0x68 0x69 0x3F, whose 24 bits split into 26, 6, 36 and 63. Standard
        // Base64 writes these as aGk/ with no padding, appended after ? to /service/method.
        assertEquals("/pkg.Service/Get?aGk/", stream.state.path)
        assertTrue(stream.useGet)
        val plain = ClientStream(MethodInfo("pkg.Service", "Put"))
        // With no headers and no body the path has no query part and GET mode stays off.
        ObjectWrapper(0, plain).sendRequest(null, null)
        assertEquals("/pkg.Service/Put" to false, plain.state.path to plain.useGet)
    }

    @Test
    fun loaderFactoriesAndToStringForms() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        assertTrue(ObjectWrapper(8, context.assets).create(null) is AssetLoader)
        val file = File.createTempFile("fetch", ".txt").apply { deleteOnExit(); writeText("data") }
        // The content resolver's loader opens a file URI as a ParcelFileDescriptor.
        val fetched = ObjectWrapper(3, context.contentResolver).create(null).load(Uri.fromFile(file)).open()
        // AutoCloseInputStream turns the descriptor into a stream so the file's text can be
        // compared.
        assertEquals("data", ParcelFileDescriptor.AutoCloseInputStream(fetched as ParcelFileDescriptor).reader().readText())

        assertEquals("execution(pkg.Service.Get)", ObjectWrapper(4, MethodInfo("pkg.Service", "Get")).toString())
        val fragment = ManagerFragment()
        // The fragment form ends with {fragment=...} holding the fragment's own toString.
        assertTrue(ObjectWrapper(16, fragment).toString().endsWith("{fragment=$fragment}"))
    }
}
