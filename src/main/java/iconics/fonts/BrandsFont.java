/*
 * Icon font for brand glyphs: icons are found by enum constant name in BrandIcon, mapped under the
 * "fab" prefix, and drawn with a typeface that Typefaces loads for this font. The static block
 * passes IconSupplier index 1, which builds the name-to-character map, to Lazies.of.
 */
package iconics.fonts;

import com.web2native.R;
import app.util.Typefaces;

import android.graphics.Typeface;

import lazy.Lazies;

import typeface.Icon;
import typeface.IconFont;

public final class BrandsFont implements IconFont {
    public static final BrandsFont INSTANCE = new BrandsFont();

    static {
        Lazies.of(new IconSupplier(1));
    }

    @Override
    public final Icon getIcon(String key) {
        // Enum valueOf throws IllegalArgumentException for a key that names no BrandIcon constant;
        // it does not return null.
        return BrandIcon.valueOf(key);
    }

    @Override
    public final String getMappingPrefix() {
        return "fab";
    }

    @Override
    public final int getFontRes() {
        return R.font.brands_font;
    }

    @Override
    public final Typeface getRawTypeface() {
        return Typefaces.load(this);
    }
}
