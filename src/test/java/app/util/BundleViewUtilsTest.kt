/*
 * Checks small helpers against Robolectric's Android framework. The helpers emit timed cue
 * segments over a range with optional wrap-around, read and write typed Bundle values, and link
 * Material shapes to the view tree. Others install back-press handling, turn bitmaps into
 * drawables, average lazy-list item sizes, and write Parcel fields that carry an id header and a
 * length. Each test builds its inputs inline and asserts exact results.
 */
package app.util

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcel
import android.text.InputType
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import java.util.function.Consumer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import subtitle.CueRange
import subtitle.CueSegment
import subtitle.TimedCues

@RunWith(RobolectricTestRunner::class)
class BundleViewUtilsTest {
    /**
     * Built and resumed once per test instance; viewHelpers uses it as theme base, view root and
     * back dispatcher owner.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Test
    fun cueSegments() {
        // "a" from 0 to 10, "b" from 10 to 20, nothing after.
        val cues = object : TimedCues {
            val times = longArrayOf(0, 10, 20)
            // Returns the first event time strictly after timeUs, or -1 once past the last event,
            // because indexOfFirst then finds nothing.
            override fun nextEventIndex(timeUs: Long) = times.indexOfFirst { it > timeUs }
            override fun eventTime(index: Int) = times[index]
            override fun eventCount() = times.size
            // Cues are non-empty only for 0..19, so the span from 20 onward yields no segment.
            override fun cuesAt(timeUs: Long) = if (timeUs in 0..19) listOf(if (timeUs < 10) "a" else "b") else emptyList()
        }
        fun emitted(start: Long, wrap: Boolean) = mutableListOf<CueSegment>()
            .also { out -> cues.emitSegmentsInRange(CueRange(start, wrap), Consumer { out += it }) }
        fun seg(start: Long, duration: Long, cue: String) = CueSegment(start, duration, listOf(cue))
        // TIME_UNSET with no wrap covers every event from 0: "a" over 0..10 and "b" over 10..20,
        // each 10 long.
        assertEquals(listOf(seg(0, 10, "a"), seg(10, 10, "b")), emitted(TIME_UNSET, false))
        // Starting at 5 with wrap, the first segment is cut to 5..10 (duration 5), then 10..20
        // follows, then it wraps to 0 and stops at the start point, giving 0..5.
        assertEquals(listOf(seg(5, 5, "a"), seg(10, 10, "b"), seg(0, 5, "a")), emitted(5, true))
        // Starting exactly on the event at 10 cuts no partial segment, and the wrap covers the
        // whole 0..10 "a".
        assertEquals(listOf(seg(10, 10, "b"), seg(0, 10, "a")), emitted(10, true))
    }

    @Test
    fun bundleHelpers() {
        // Int.MIN_VALUE tests getRequiredInt at the type's extreme.
        val bundle = Bundle().apply { putInt("i", Int.MIN_VALUE); putNull("n"); putSavedString("s", "v") }
        bundle.putSavedStringList("l", listOf("x"))
        // Stores the intent under the navigation component's deep-link key, which is read back by
        // that key below.
        putDeepLinkIntent(Intent("go"), bundle)
        assertEquals(arrayListOf("x"), bundle.getStringArrayList("l"))
        // containsNullValue is true only for a key that is present and holds null: "s" holds a
        // string and "x" is absent.
        assertTrue(bundle.containsNullValue("n") && !bundle.containsNullValue("s") && !bundle.containsNullValue("x"))
        assertEquals(Int.MIN_VALUE, bundle.getRequiredInt("i"))
        assertEquals("go", bundle.getParcelable("android-support-nav:controller:deepLinkIntent", Intent::class.java)!!.action)
        // A missing key throws IllegalArgumentException; getRequiredBundle throws the same for a
        // key holding another type.
        assertThrows(IllegalArgumentException::class.java) { bundle.getRequiredInt("x") }
        assertThrows(IllegalArgumentException::class.java) { bundle.getRequiredBundle("s") }
    }

    @Test
    fun viewHelpers() {
        assertTrue(createAdapter(1) is CutCornerTreatment)
        val themed = ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents)
        val child = View(themed)
        // The elevations chain: the child sits in a parent at 2, and the parent sits in an outer
        // layout at 4.
        val parent = FrameLayout(themed).apply { elevation = 2f; addView(child) }
        FrameLayout(themed).apply { elevation = 4f; addView(parent) }
        val overlaid = MaterialShapeDrawable.createWithElevationOverlay(themed)
        val plain = MaterialShapeDrawable()
        updateParentScale(child, overlaid)
        updateParentScale(child, plain)
        // The parent absolute elevation becomes the sum of the ancestors' elevations, 2 + 4 = 6,
        // for the drawable with an elevation overlay; the plain drawable stays at 0.
        assertEquals(listOf(6f, 0f), listOf(overlaid.parentAbsoluteElevation, plain.parentAbsoluteElevation))

        assertNull(child.getViewRoot())
        parent.setViewRoot(activity)
        // Setting the root on a parent is seen from its child, so the lookup walks up the view
        // tree.
        assertSame(activity, child.getViewRoot())
        val edit = EditText(activity)
        // A new EditText has a nonzero input type; TYPE_NULL turns hasInputType false.
        assertTrue(edit.hasInputType)
        edit.inputType = InputType.TYPE_NULL
        assertFalse(edit.hasInputType)

        var received: Any? = null
        // Installs a callback with the activity as owner; on back the lambda receives the
        // OnBackPressedCallback itself.
        activity.onBackPressedDispatcher.install(activity) { received = it }
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(received is OnBackPressedCallback)

        val bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).asImageBitmap()
        // The drawable's intrinsic size is the bitmap's 4 by 3 pixels.
        assertEquals(Size(4f, 3f), bitmap.createDrawable(FilterQuality.High).intrinsicSize)
        fun item(itemSize: Int) = object : LazyListItemInfo {
            override val index = 0; override val key = 0; override val offset = 0; override val size = itemSize
        }
        val layout = object : LazyListLayoutInfo {
            override val visibleItemsInfo = listOf(item(10), item(20), item(30))
            override val viewportStartOffset = 0; override val viewportEndOffset = 0; override val totalItemsCount = 3
            override val mainAxisItemSpacing = 4
        }
        // The mean item size is (10 + 20 + 30) / 3 = 20, and adding the spacing of 4 gives 24.
        assertEquals(24, layout.averageItemSize)
    }

    @Test
    fun parcelWriter() {
        val parcel = Parcel.obtain()
        LinkPolicy.writeString(parcel, 3, null)
        // A null string writes nothing, not even a header, so the parcel stays empty.
        assertEquals(0, parcel.dataSize())
        LinkPolicy.writeString(parcel, 3, "hi")
        LinkPolicy.writeParcelableArray(parcel, 4, arrayOf(null, Bundle().apply { putInt("k", 7) }), 0)
        // The value travels inside the header itself: 0x00040002 is the value 4 in the upper 16
        // bits and the id 2 in the lower.
        LinkPolicy.writeHeaderWithValue(parcel, 2, 4)
        parcel.setDataPosition(0)
        // Each field: id with the top 16 bits set, its data size, then the data.
        fun field(id: Int): Int {
            assertEquals(id or -0x10000, parcel.readInt())
            // The field's end is its size plus the position just after the size word.
            return parcel.readInt() + parcel.dataPosition()
        }
        val stringEnd = field(3)
        assertEquals("hi", parcel.readString())
        assertEquals(stringEnd, parcel.dataPosition())
        val arrayEnd = field(4)
        // The array body starts with its length 2, then 0 for the null slot.
        assertEquals(listOf(2, 0), listOf(parcel.readInt(), parcel.readInt()))
        // The non-null element carries its own size prefix ahead of the Bundle data.
        val itemEnd = parcel.readInt() + parcel.dataPosition()
        assertEquals(7, Bundle.CREATOR.createFromParcel(parcel).getInt("k"))
        // The Bundle ends exactly where both the element and the array end, so the written sizes
        // match the data.
        assertEquals(listOf(itemEnd, arrayEnd), listOf(parcel.dataPosition(), parcel.dataPosition()))
        assertEquals(0x00040002, parcel.readInt())
    }
}
