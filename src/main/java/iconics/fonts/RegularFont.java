/*
 * Icon font for regular-style glyphs: icons are found by enum constant name in RegularIcon, mapped
 * under the "far" prefix, and drawn with a typeface that Typefaces loads for this font. The static
 * block passes IconSupplier index 3, which builds the name-to-character map, to Lazies.of.
 */
package iconics.fonts;

import com.web2native.R;
import app.util.Typefaces;

import android.graphics.Typeface;

import lazy.Lazies;

import typeface.Icon;
import typeface.IconFont;

public final class RegularFont implements IconFont {
    public static final RegularFont INSTANCE = new RegularFont();

    static {
        Lazies.of(new IconSupplier(3));
    }

    @Override
    public final Icon getIcon(String key) {
        // Enum valueOf throws IllegalArgumentException for a key that names no RegularIcon
        // constant.
        return RegularIcon.valueOf(key);
    }

    @Override
    public final String getMappingPrefix() {
        return "far";
    }

    @Override
    public final int getFontRes() {
        return R.font.regular_font;
    }

    @Override
    public final Typeface getRawTypeface() {
        return Typefaces.load(this);
    }
}
