/*
 * Four lookups a font implementation answers; getIcon resolves one glyph from its string key.
 */
package typeface;

import android.graphics.Typeface;

/** An icon font: its glyphs by key, the prefix its keys go by, its font resource and typeface. */
public interface IconFont {
  Icon getIcon(String key);

  String getMappingPrefix();

  int getFontRes();

  Typeface getRawTypeface();
}
