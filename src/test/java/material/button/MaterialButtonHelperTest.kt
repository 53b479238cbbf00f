/*
 * Checks how MaterialButtonHelper builds and updates a MaterialButton's background, and how
 * CheckableSavedState survives a Parcel. JUnit creates a new instance per test method. Every test
 * therefore starts from a fresh button and a helper with corners of radius 8, insets 2, 6, 4 and
 * 5, a 3-wide red stroke, a blue tint and no background yet. rebuildBackground creates the ripple,
 * its inset layer and the main, surface and mask shapes. The update methods change those shapes in
 * place, while updateInsets also moves the button's padding.
 */
package material.button

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.ContextThemeWrapper
import androidx.customview.view.AbsSavedState
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import shape.AbsoluteCorner
import shape.ScaleViewHolder
import shape.ShapeAppearance

@RunWith(RobolectricTestRunner::class)
class MaterialButtonHelperTest {
    private val button = MaterialButton(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light))

    private fun appearance(radius: Float) = AbsoluteCorner(radius).let { ShapeAppearance(ShapeCorners(it, it, it, it)) }

    /**
     * Distinct values for each side let the padding checks tell the four insets apart.
     */
    private val helper = MaterialButtonHelper(button, appearance(8f)).apply {
        insetLeft = 2; insetTop = 6; insetRight = 4; insetBottom = 5; strokeWidth = 3; hasStroke = true
        strokeColor = ColorStateList.valueOf(Color.RED); backgroundTint = ColorStateList.valueOf(Color.BLUE)
    }

    /**
     * Reads the padding of the ripple's first layer, which reports the insets, into a new Rect
     * each call.
     */
    private fun insets() = Rect().also { helper.rippleDrawable.getDrawable(0).getPadding(it) }
    /**
     * Gathers stroke width, stroke colour and tint colour as one comparable list, with null where
     * a colour is unset.
     */
    private fun ScaleViewHolder.look() = listOf(state.strokeWidth, state.strokeColor?.defaultColor, state.tint?.defaultColor)

    @Test
    fun buttonGetsRippleBackgroundWithInsetsStrokeAndMask() {
        helper.rebuildBackground()
        val ripple = button.background
        assertSame(helper.rippleDrawable, ripple)
        assertEquals(Rect(2, 6, 4, 5), insets())
        val main = helper.getShapeDrawable(false)
        val surface = helper.getShapeDrawable(true)
        assertEquals(listOf(3f, Color.RED, Color.BLUE), main.look())
        // The surface shape strokes in the theme's colorSurface (white in the light theme) over no fill.
        assertEquals(listOf(3f, Color.WHITE, Color.TRANSPARENT), surface.look())
        assertSame(helper.maskDrawable, helper.getMaskShape())
        // The mask has no stroke (width 0, no colour) and a white tint.
        assertEquals(listOf(0f, null, Color.WHITE), helper.maskDrawable.look())

        val rounder = appearance(20f)
        // The new appearance reaches the main, surface and mask shapes, while the ripple itself
        // stays the same.
        helper.updateShapeAppearance(rounder)
        assertSame(ripple, button.background)
        listOf(main, surface, helper.maskDrawable).forEach { assertSame(rounder, it.state.shapeAppearance) }

        button.setPaddingRelative(1, 20, 3, 30)
        // Before backgroundBuilt is set, updateInsets rebuilds the background as a new ripple. It
        // shifts padding by each inset's change: top 20 + (10 - 6) = 24 and bottom 30 + (12 - 5) =
        // 37. Start and end stay 1 and 3.
        helper.updateInsets(10, 12)
        assertNotSame(ripple, button.background)
        assertSame(helper.rippleDrawable, button.background)
        assertEquals(Rect(2, 10, 4, 12), insets())
        assertEquals(listOf(1, 24, 3, 37), listOf(button.paddingStart, button.paddingTop, button.paddingEnd, button.paddingBottom))
        assertSame(rounder, helper.getShapeDrawable(false).state.shapeAppearance)
    }

    @Test
    fun branchesBeforeAndAfterTheBackgroundIsBuilt() {
        // With no background built there are no shapes to update, so both calls return quietly and
        // every getter gives null.
        helper.updateTintColors()
        helper.updateShapeAppearance(appearance(1f))
        assertEquals(listOf(null, null, null), listOf(helper.getShapeDrawable(false), helper.getMaskShape(), helper.rippleDrawable))

        // Without a stroke, the surface shape's stroke colour becomes transparent.
        helper.hasStroke = false
        helper.rebuildBackground()
        assertEquals(Color.TRANSPARENT, helper.getShapeDrawable(true).state.strokeColor.defaultColor)
        val main = helper.getShapeDrawable(false)
        helper.strokeWidth = 9
        // updateTintColors changes the existing shapes in place, so the same main instance and the
        // surface both take width 9.
        helper.updateTintColors()
        assertSame(main, helper.getShapeDrawable(false))
        assertEquals(9f to 9f, main.state.strokeWidth to helper.getShapeDrawable(true).state.strokeWidth)

        // Once built, new insets only move the padding.
        helper.backgroundBuilt = true
        val ripple = helper.rippleDrawable
        button.setPaddingRelative(0, 20, 0, 20)
        // Once built, only the padding moves, by the inset change: top 20 + (8 - 6) = 22 and
        // bottom 20 + (0 - 5) = 15.
        helper.updateInsets(8, 0)
        assertSame(ripple, button.background)
        assertEquals(22 to 15, button.paddingTop to button.paddingBottom)
    }

    /**
     * Writes with the given lambda and rewinds to position 0 so CREATOR reads from the start, then
     * recycles the parcel.
     */
    private fun restore(write: (Parcel) -> Unit): CheckableSavedState {
        val parcel = Parcel.obtain()
        write(parcel)
        parcel.setDataPosition(0)
        return CheckableSavedState.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun checkedStateSurvivesParcelRoundTrip() {
        val restored = restore { CheckableSavedState(Bundle().apply { putInt("scroll", 42) }).apply { checked = true }.writeToParcel(it, 0) }
        assertEquals(true to 42, restored.checked to (restored.superState as Bundle).getInt("scroll"))
    }

    @Test
    fun savedStateErrorPaths() {
        // A null super state is refused at construction with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { CheckableSavedState(null as Parcelable?) }
        // Any int other than 1 reads as unchecked; no super state reads as the empty one.
        val restored = restore { it.writeParcelable(null, 0); it.writeInt(2) }
        assertEquals(false, restored.checked)
        assertSame(AbsSavedState.EMPTY_STATE, restored.superState)
    }
}
