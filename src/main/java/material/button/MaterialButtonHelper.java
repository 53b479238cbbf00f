/*
 * Builds and updates a Material button's background tree. A RippleDrawable wraps an InsetDrawable
 * around a two-layer LayerDrawable, with the surface shape at index 0 and the tinted main shape at
 * index 1, plus an opaque white mask shape. rebuildBackground creates this tree and installs it on
 * the button, while getShapeDrawable and getMaskShape pull layers back out by index.
 * updateShapeAppearance and updateTintColors push changed fields into the existing layers, and
 * updateInsets adjusts padding. Before the first rebuild, rippleDrawable is null and both getters
 * return null, so those updates skip the layers.
 */
package material.button;

import app.util.ThemeColors;
import com.web2native.R;

import compat.ViewRegistry;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

import ripple.RippleColors;

import shape.ScaleState;
import shape.ScaleViewHolder;
import shape.ShapeAppearance;
import shape.ShapeHolder;

public final class MaterialButtonHelper {
    public final MaterialButton button;
    public ShapeAppearance shapeAppearance;
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;
    public int cornerRadius;
    public ScaleViewHolder maskDrawable;
    /**
     * Chooses the surface layer's stroke colour: the theme's colorSurface when true, colour 0 when
     * false.
     */
    public boolean hasStroke = false;
    public int strokeWidth;
    public boolean backgroundBuilt = false;
    public boolean pressed = false;
    public boolean toggled;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode tintMode;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public RippleDrawable rippleDrawable;
    public int elevation;
    public boolean enabledBorder = true;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearance shapeAppearance) {
        this.button = materialButton;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * The ripple built in rebuildBackground has two layers, content then mask, so this returns the
     * mask at index 1. Index 2 is read only when a third layer exists.
     */
    public final ShapeHolder getMaskShape() {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            if (this.rippleDrawable.getNumberOfLayers() > 2) {
                return (ShapeHolder) this.rippleDrawable.getDrawable(2);
            }
            return (ShapeHolder) this.rippleDrawable.getDrawable(1);
        }
        return null;
    }

    // Layer 1 holds the main shape, layer 0 the surface shape
    public final ScaleViewHolder getShapeDrawable(boolean z) {
        // The casts assume layer 0 is the InsetDrawable-wrapped LayerDrawable that
        // rebuildBackground installs. Any other background layout throws ClassCastException here.
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            return (ScaleViewHolder) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!z ? 1 : 0);
        }
        return null;
    }

    /**
     * The field is stored first so a later rebuildBackground uses the new appearance even when no
     * layers exist yet. Each getter call walks the drawable tree again.
     */
    public final void updateShapeAppearance(ShapeAppearance shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
        }
        if (getMaskShape() != null) {
            getMaskShape().setShapeAppearanceModel(shapeAppearance);
        }
    }

    /**
     * Shifts top and bottom padding by exactly the change in inset. Example: padding top 20, old
     * insetTop 6, new value 10 gives 20 + 10 - 6 = 24.
     */
    public final void updateInsets(int i, int i2) {
        MaterialButton materialButton = this.button;
        WeakHashMap views = ViewRegistry.views;
        int paddingStart = materialButton.getPaddingStart();
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = materialButton.getPaddingEnd();
        int paddingBottom = materialButton.getPaddingBottom();
        // Old insets are captured before the fields are overwritten, because the padding delta
        // below needs them.
        int i3 = this.insetTop;
        int i4 = this.insetBottom;
        this.insetBottom = i2;
        this.insetTop = i;
        // A rebuild bakes the new insets into a fresh InsetDrawable. When backgroundBuilt is true,
        // no rebuild happens and the existing background keeps the insets it was built with.
        if (!this.backgroundBuilt) {
            rebuildBackground();
        }
        materialButton.setPaddingRelative(paddingStart, (paddingTop + i) - i3, paddingEnd, (paddingBottom + i2) - i4);
    }

    public final void rebuildBackground() {
        ScaleViewHolder scaleviewholder = new ScaleViewHolder(this.shapeAppearance);
        MaterialButton materialButton = this.button;
        scaleviewholder.attachContext(materialButton.getContext());
        scaleviewholder.setTintList(this.backgroundTint);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            scaleviewholder.setTintMode(mode);
        }
        // Main layer gets stroke width and strokeColor from the fields. onStateChange runs only
        // when the colour list differs by reference.
        float f = this.strokeWidth;
        ColorStateList colorStateList = this.strokeColor;
        ScaleState state = scaleviewholder.state;
        state.strokeWidth = f;
        scaleviewholder.invalidateSelf();
        if (state.strokeColor != colorStateList) {
            state.strokeColor = colorStateList;
            scaleviewholder.onStateChange(scaleviewholder.getState());
        }
        // Surface layer is tinted with colour 0 and stroked with colorSurface or colour 0,
        // depending on hasStroke.
        ScaleViewHolder scaleviewholder2 = new ScaleViewHolder(this.shapeAppearance);
        scaleviewholder2.setTint(0);
        float f2 = this.strokeWidth;
        int color = !this.hasStroke ? 0 : ThemeColors.resolve(materialButton, R.attr.colorSurface);
        ScaleState state2 = scaleviewholder2.state;
        state2.strokeWidth = f2;
        scaleviewholder2.invalidateSelf();
        ColorStateList valueOf = ColorStateList.valueOf(color);
        if (state2.strokeColor != valueOf) {
            state2.strokeColor = valueOf;
            scaleviewholder2.onStateChange(scaleviewholder2.getState());
        }
        this.maskDrawable = new ScaleViewHolder(this.shapeAppearance);
        // Tint -1 is the ARGB int for opaque white, giving the ripple a solid mask in the button's
        // shape.
        this.maskDrawable.setTint(-1);
        // scaleviewholder2 goes at LayerDrawable index 0 and scaleviewholder at index 1, which is
        // the order getShapeDrawable relies on. The insets come from the four inset fields at this
        // moment.
        this.rippleDrawable = new RippleDrawable(RippleColors.convert(this.rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[]{scaleviewholder2, scaleviewholder}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.maskDrawable);
        com.google.android.material.button.InternalBackground.set(materialButton, this.rippleDrawable);
        // Elevation and the button's current drawable state go to the main layer, read back
        // through rippleDrawable after it is installed.
        ScaleViewHolder scaleviewholder3 = getShapeDrawable(false);
        if (scaleviewholder3 != null) {
            scaleviewholder3.setElevation(this.elevation);
            scaleviewholder3.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Reapplies stroke width and colours to the existing layers without rebuilding, and does
     * nothing before the first rebuild. The surface layer is touched only when the main layer also
     * exists.
     */
    public final void updateTintColors() {
        ScaleViewHolder shapeDrawable = getShapeDrawable(false);
        ScaleViewHolder shapeDrawable2 = getShapeDrawable(true);
        if (shapeDrawable != null) {
            float f = this.strokeWidth;
            ColorStateList colorStateList = this.strokeColor;
            ScaleState state = shapeDrawable.state;
            state.strokeWidth = f;
            shapeDrawable.invalidateSelf();
            if (state.strokeColor != colorStateList) {
                state.strokeColor = colorStateList;
                shapeDrawable.onStateChange(shapeDrawable.getState());
            }
            if (shapeDrawable2 != null) {
                float f2 = this.strokeWidth;
                int i = 0;
                if (this.hasStroke) {
                    i = ThemeColors.resolve(this.button, R.attr.colorSurface);
                }
                ScaleState state2 = shapeDrawable2.state;
                state2.strokeWidth = f2;
                shapeDrawable2.invalidateSelf();
                ColorStateList valueOf = ColorStateList.valueOf(i);
                if (state2.strokeColor != valueOf) {
                    state2.strokeColor = valueOf;
                    shapeDrawable2.onStateChange(shapeDrawable2.getState());
                }
            }
        }
    }
}
