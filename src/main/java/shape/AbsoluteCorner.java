/*
 * Returns the same size for any bounds: a corner of 8 stays 8 whether the shape is small or large.
 */
package shape;

import android.graphics.RectF;

/** A corner of a fixed size, whatever the bounds. */
public final class AbsoluteCorner implements Corner {
  public final float size;

  public AbsoluteCorner(float size) {
    this.size = size;
  }

  @Override
  public float getCornerSize(RectF bounds) {
    return size;
  }
}
