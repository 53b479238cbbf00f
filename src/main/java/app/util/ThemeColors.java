/*
 * Static helper that resolves a theme attribute to a colour for a view; the private constructor
 * prevents instances.
 */
package app.util;

import android.view.View;

import com.google.android.material.color.MaterialColors;

/** Colours taken from a view's theme. */
public final class ThemeColors {
  private ThemeColors() {
  }

  /** The colour the view's theme gives the attribute; IllegalArgumentException if it gives none. */
  public static int resolve(View view, int attr) {
    return MaterialColors.getColor(view, attr);
  }
}
