/*
 * Checks two icon font classes: icons looked up by key, font resources by name, and loaded
 * typefaces. It reads each font file with java.awt.Font to prove every icon enum's character is a
 * real glyph of its own font. It also calls IconSupplier by index to check the values behind the
 * fonts' lazy properties. Wrong-prefix, unknown and null keys must fail.
 */
package iconics.fonts

import android.graphics.Typeface
import com.mikepenz.iconics.Iconics
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.awt.Font

@RunWith(RobolectricTestRunner::class)
class IconFontsTest {

    @Test
    fun fontsGiveIconsByKeyAndTypefacesHoldingTheirGlyphs() {
        val app = RuntimeEnvironment.getApplication()
        // Hands the library the application context before the fonts' typefaces are read.
        Iconics.init(app)
        assertSame(BrandIcon.fab_github, BrandsFont.INSTANCE.getIcon("fab_github"))
        assertSame(RegularIcon.far_heart, RegularFont.INSTANCE.getIcon("far_heart"))
        assertEquals("com.web2native:font/brands_font", app.resources.getResourceName(BrandsFont.INSTANCE.fontRes))
        assertEquals("com.web2native:font/regular_font", app.resources.getResourceName(RegularFont.INSTANCE.fontRes))
        // A typeface other than the default shows the font resource really loaded.
        assertNotSame(Typeface.DEFAULT, BrandsFont.INSTANCE.rawTypeface)
        assertNotSame(Typeface.DEFAULT, RegularFont.INSTANCE.rawTypeface)
        // Each icon's character is a glyph of its font's file.
        val brands = app.resources.openRawResource(BrandsFont.INSTANCE.fontRes).use { Font.createFont(Font.TRUETYPE_FONT, it) }
        val regular = app.resources.openRawResource(RegularFont.INSTANCE.fontRes).use { Font.createFont(Font.TRUETYPE_FONT, it) }
        BrandIcon.values().forEach { assertTrue(it.name, brands.canDisplay(it.character)) }
        RegularIcon.values().forEach { assertTrue(it.name, regular.canDisplay(it.character)) }
        // Only 13 common glyphs (plus, at, font-awesome...) are in both fonts, at the same code points and names.
        val shared = BrandIcon.values().filter { regular.canDisplay(it.character) }.map { it.name.removePrefix("fab_") to it.character }
        assertEquals(13, shared.size)
        // The regular side yields the same pairs in the same order, so shared glyphs agree in name
        // and code point.
        assertEquals(shared, RegularIcon.values().filter { brands.canDisplay(it.character) }.map { it.name.removePrefix("far_") to it.character })
        // Every named glyph the fonts reach from the private-use area, e.g. these two.
        assertEquals('\uf2c6', (BrandsFont.INSTANCE.getIcon("fab_telegram") as BrandIcon).character)
        assertEquals('\ue185', (RegularFont.INSTANCE.getIcon("far_folder_closed") as RegularIcon).character)

        // The suppliers behind the fonts' lazy values: fonts, and name-to-character maps in declaration order.
        assertEquals(listOf(FontAwesome, BrandsFont.INSTANCE, RegularFont.INSTANCE), listOf(0, 2, 4).map { IconSupplier(it).invoke() })
        // Wrapping the supplier in lazy gives the brand map, whose entries follow the enum's
        // declaration order.
        assertEquals(BrandIcon.values().map { it.name to it.character }, (lazy(IconSupplier(1)).value as Map<*, *>).toList())
        // Odd indexes return the name-to-character maps.
        assertEquals(listOf(477, 175), listOf(1, 3).map { (IconSupplier(it).invoke() as Map<*, *>).size })
    }

    @Test
    fun unknownOrNullKeysFail() {
        // A key carrying the other font's prefix is rejected like any unknown key.
        assertThrows(IllegalArgumentException::class.java) { BrandsFont.INSTANCE.getIcon("far_heart") }
        assertThrows(IllegalArgumentException::class.java) { BrandsFont.INSTANCE.getIcon("fab_no_such_icon") }
        // A null key throws NullPointerException, not IllegalArgumentException.
        assertThrows(NullPointerException::class.java) { RegularFont.INSTANCE.getIcon(null) }
    }
}
