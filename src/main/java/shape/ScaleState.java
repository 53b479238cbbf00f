/*
 * Mutable state shared with its drawable: shape, tint, stroke, elevation and alpha. Alpha starts
 * fully opaque at 255, and the rest start null or zero.
 */
package shape;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/** What a ScaleViewHolder paints: its shape, fill tint, stroke and elevation. */
public final class ScaleState {
  public ShapeAppearance shapeAppearance;
  public ColorStateList tint;
  public PorterDuff.Mode tintMode;
  public float strokeWidth;
  public ColorStateList strokeColor;
  public float elevation;
  public int alpha = 255;

  public ScaleState(ShapeAppearance shapeAppearance) {
    this.shapeAppearance = shapeAppearance;
  }
}
