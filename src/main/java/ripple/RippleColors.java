/*
 * Swaps a null ripple colour for a transparent one-colour list, and returns a non-null list as the
 * same object.
 */
package ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;

/** Ripple colours as a RippleDrawable takes them. */
public final class RippleColors {
  private RippleColors() {
  }

  /** A RippleDrawable refuses a null colour, so no ripple colour becomes a transparent one. */
  public static ColorStateList convert(ColorStateList rippleColor) {
    return rippleColor != null ? rippleColor : ColorStateList.valueOf(Color.TRANSPARENT);
  }
}
