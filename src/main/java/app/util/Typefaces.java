/*
 * Static loader that turns an IconFont's font resource into a Typeface, using the application
 * context that Iconics holds.
 */
package app.util;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.mikepenz.iconics.Iconics;

import typeface.IconFont;

/** Typefaces of icon fonts. */
public final class Typefaces {
  private Typefaces() {
  }

  /**
   * The icon font's typeface, read from its font resource with the context Iconics.init was
   * given; as in the iconics library, Typeface.DEFAULT when that fails.
   */
  public static Typeface load(IconFont font) {
    try {
      return ResourcesCompat.getFont(Iconics.getApplicationContext(), font.getFontRes());
    } catch (RuntimeException e) {
      // Only RuntimeExceptions, such as Resources.NotFoundException, are caught; each one yields
      // the default typeface.
      return Typeface.DEFAULT;
    }
  }
}
