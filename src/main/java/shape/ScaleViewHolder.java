/*
 * Draws a rounded shape. onStateChange resolves the fill and stroke colours for the drawable state
 * and caches them, and draw fills the shape path, then strokes a second path inset by half the
 * stroke width. All appearance lives in the ScaleState, and the setters update it and invalidate
 * so the next draw uses it.
 */
package shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import material.button.ShapeCorners;

/**
 * A drawable that fills its shape with its tint for the current state and draws the stroke along
 * the shape's edge, inside the bounds.
 */
public class ScaleViewHolder extends Drawable implements ShapeHolder {
  public final ScaleState state;
  public Context context;
  private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int fillColor = Color.TRANSPARENT;
  private int strokeColor = Color.TRANSPARENT;

  public ScaleViewHolder(ShapeAppearance shapeAppearance) {
    this.state = new ScaleState(shapeAppearance);
    // Only the stroke paint strokes; the fill paint keeps Paint's default fill style.
    strokePaint.setStyle(Paint.Style.STROKE);
  }

  /** The context the shape is shown in. */
  public void attachContext(Context context) {
    this.context = context;
  }

  @Override
  public void setShapeAppearanceModel(ShapeAppearance shapeAppearance) {
    state.shapeAppearance = shapeAppearance;
    invalidateSelf();
  }

  public void setElevation(float elevation) {
    if (state.elevation != elevation) {
      state.elevation = elevation;
      invalidateSelf();
    }
  }

  @Override
  public void setTintList(ColorStateList tint) {
    state.tint = tint;
    // Resolves the fill colour again at once, because draw uses the cached colour, not the tint
    // list.
    onStateChange(getState());
    invalidateSelf();
  }

  @Override
  public void setTintMode(PorterDuff.Mode tintMode) {
    state.tintMode = tintMode;
    invalidateSelf();
  }

  @Override
  public boolean isStateful() {
    return (state.tint != null && state.tint.isStateful())
        || (state.strokeColor != null && state.strokeColor.isStateful());
  }

  /** Picks the fill and stroke colours for the state; true when either changed. */
  @Override
  public boolean onStateChange(int[] drawableState) {
    int fill = colorFor(state.tint, drawableState);
    int stroke = colorFor(state.strokeColor, drawableState);
    // Compared before the cached colours are overwritten, so the result tells the caller whether a
    // redraw is needed.
    boolean changed = fill != fillColor || stroke != strokeColor;
    fillColor = fill;
    strokeColor = stroke;
    if (changed) {
      invalidateSelf();
    }
    return changed;
  }

  private static int colorFor(ColorStateList list, int[] drawableState) {
    // A null list gives transparent, and a state the list does not match falls back to its default
    // colour.
    return list == null ? Color.TRANSPARENT : list.getColorForState(drawableState, list.getDefaultColor());
  }

  @Override
  public void draw(Canvas canvas) {
    RectF bounds = new RectF(getBounds());
    fillPaint.setColor(fillColor);
    // Must follow setColor, which overwrites the alpha. It scales the colour's alpha by the
    // drawable's, so colour alpha 200 with drawable alpha 128 gives 200*128/255 = 100.
    fillPaint.setAlpha(Color.alpha(fillColor) * state.alpha / 255);
    canvas.drawPath(shapePath(bounds, 0f), fillPaint);
    if (state.strokeWidth > 0f && Color.alpha(strokeColor) != 0) {
      strokePaint.setColor(strokeColor);
      strokePaint.setAlpha(Color.alpha(strokeColor) * state.alpha / 255);
      strokePaint.setStrokeWidth(state.strokeWidth);
      // A stroke straddles its path, so insetting by half the width keeps it inside the bounds:
      // width 4 moves the path in by 2.
      canvas.drawPath(shapePath(bounds, state.strokeWidth / 2f), strokePaint);
    }
  }

  /** The shape's outline within the bounds, moved in by the inset. */
  private Path shapePath(RectF bounds, float inset) {
    RectF rect = new RectF(bounds);
    rect.inset(inset, inset);
    ShapeCorners corners = state.shapeAppearance.corners;
    // Sizes come from the full bounds and shrink by the inset, floored at 0, so they follow the
    // fill's outer curve: size 8 with inset 2 gives 6.
    float tl = Math.max(0f, corners.topLeftCorner.getCornerSize(bounds) - inset);
    float tr = Math.max(0f, corners.topRightCorner.getCornerSize(bounds) - inset);
    float br = Math.max(0f, corners.bottomRightCorner.getCornerSize(bounds) - inset);
    float bl = Math.max(0f, corners.bottomLeftCorner.getCornerSize(bounds) - inset);
    Path path = new Path();
    path.addRoundRect(rect, new float[] {tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
    return path;
  }

  @Override
  public void setAlpha(int alpha) {
    state.alpha = alpha;
    invalidateSelf();
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    fillPaint.setColorFilter(colorFilter);
    strokePaint.setColorFilter(colorFilter);
    invalidateSelf();
  }

  @Override
  public int getOpacity() {
    // Reported translucent whatever the colours, so the shape is never treated as opaque.
    return PixelFormat.TRANSLUCENT;
  }
}
