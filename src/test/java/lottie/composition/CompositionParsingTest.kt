/*
 * Feeds Lottie animation bodies to ObjectWrapper.parseComposition with a ResponseCache rooted in a
 * temporary folder. The bodies cover plain JSON, zip and gzip. Without a cache name nothing is
 * written. With one, the body is written under a name built from the URL, and the file's final
 * name shows whether parsing succeeded.
 */
package lottie.composition

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class CompositionParsingTest {
    @get:Rule val folder = TemporaryFolder()

    /**
     * A minimal composition, 100 by 80, with no layers.
     */
    private val json = """{"v":"5.7.4","fr":30,"ip":0,"op":60,"w":100,"h":80,"layers":[]}""".toByteArray()
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun parse(url: String, body: ByteArray, mime: String?, cacheName: String?) =
        ObjectWrapper(ResponseCache(folder.root), null).parseComposition(context, url, body.inputStream(), mime, cacheName)

    private fun files() = folder.root.list()!!.sorted()

    @Test
    fun parsesJsonZipAndGzipBodiesWithoutCaching() {
        // A height of 80 from the bounds shows the JSON was parsed, with no MIME type and a .json
        // path.
        assertEquals(80, parse("https://a.example/plain.json", json, null, null).value!!.bounds.height())
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("anim.json")); it.write(json) }
        }.toByteArray()
        // A zip body with no MIME type and a .lottie path still parses even with a query string.
        assertNotNull(parse("https://a.example/anim.lottie?x=1", zip, null, null).value)
        val gzip = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(json) } }.toByteArray()
        // Here the gzip format comes only from the MIME type, as the path has no extension.
        assertNotNull(parse("https://a.example/g", gzip, "application/gzip", null).value)
        // Null cache names leave the folder empty.
        assertEquals(emptyList<String>(), files())
    }

    @Test
    fun cachedBodyKeepsItsFileUnderTheFinalNameOnlyWhenParsed() {
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("anim.json")); it.write(json) }
        }.toByteArray()
        assertNotNull(parse("https://b.example/z", zip, "application/zip", "z").value)
        // The name is "lottie_cache_" plus the URL with non-alphanumerics dropped,
        // "httpsbexamplez", and a .zip suffix.
        assertEquals(listOf("lottie_cache_httpsbexamplez.zip"), files())

        val failed = parse("https://b.example/bad.json", "{oops".toByteArray(), "application/json", "bad")
        assertNull(failed.value)
        assertNotNull(failed.exception)
        // A failed parse leaves its body under a .temp.json name, while the earlier zip file
        // stays.
        assertEquals(listOf("lottie_cache_httpsbexamplebadjson.temp.json", "lottie_cache_httpsbexamplez.zip"), files())
    }
}
