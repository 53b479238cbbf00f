/*
 * Gives a corner's size from the shape's bounds, so a size may scale with them.
 */
package shape;

import android.graphics.RectF;

/** The size of one rounded corner of a shape with the given bounds. */
public interface Corner {
  float getCornerSize(RectF bounds);
}
