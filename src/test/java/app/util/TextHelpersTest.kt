/*
 * Pins text helpers to exact outputs: MIME lookup by extension, lenient %s formatting, string
 * interleaving, prefix stripping, radix checks, char and nullable comparison helpers, and the
 * cache rule applied to OkHttp responses.
 */
package app.util

import okhttp3.Headers.Companion.headersOf
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.*
import org.junit.Test

@Suppress("UNCHECKED_CAST")
class TextHelpersTest {
    @Test
    fun lenientFormatAndMimeTypes() {
        assertEquals("application/pdf", MimeTypes.getMimeType("PDF"))
        // Arguments beyond the placeholders are appended in square brackets.
        assertEquals("x=1 [2, 3]", MimeTypes.lenientFormat("x=%s", 1, 2, 3))
        // Placeholders beyond the arguments stay as literal %s.
        assertEquals("a1b%s", MimeTypes.lenientFormat("a%sb%s", 1))
        val bad = object { override fun toString(): String = throw IllegalStateException() }
        val text = MimeTypes.lenientFormat("%s %s", bad, null)
        // A toString that throws is replaced by class name, '@', hex hash and the exception's
        // class; null prints as "null".
        assertTrue(text, text.matches(Regex("<.+@[0-9a-f]+ threw java.lang.IllegalStateException> null")))
    }

    @Test
    fun stringAndCharHelpers() {
        // Characters alternate starting with the first string; a first string shorter than the
        // second is rejected.
        assertEquals("a1b2c", interleave("abc", "12"))
        assertThrows(IllegalArgumentException::class.java) { interleave("a", "12") }
        assertEquals("example.com", SchemeFixer.stripPrefix("wton.", "wton.example.com"))
        assertEquals(-1017931171, SchemeFixer.mixKey(1))
        assertEquals("radix 37 was not in valid range 2..36",
            assertThrows(IllegalArgumentException::class.java) { checkRadix(37) }.message)
        // equalsChar ignores case only when its flag is true; the no-break space counts as
        // whitespace.
        assertTrue('a'.equalsChar('A', true) && !'a'.equalsChar('A', false) && '\u00A0'.isWhitespace())
        assertEquals(listOf(3, 0), listOf(clamp(5, 0, 3), clamp(-1, 0, 3)))
        val b = "b" as Comparable<Any>
        // null sorts before any value, and a non-null value compares by its own compareTo.
        assertEquals(listOf(-1, 1, 1), listOf(null.compareNullable(b), b.compareNullable(null), b.compareNullable("a" as Comparable<Any>)))
    }

    @Test
    fun cacheRule() {
        val request = Request.Builder().url("http://127.0.0.1/").build()
        // Builds a minimal HTTP/1.1 response and passes the request too, so request headers count
        // in the rule.
        fun cacheable(code: Int, vararg headers: String, req: Request = request) = isCacheable(Response.Builder().request(req)
            .protocol(Protocol.HTTP_1_1).code(code).message("m").headers(headersOf(*headers)).build(), req)
        assertFalse(cacheable(302))
        // A 302 is cacheable only with an explicit max-age, while a plain 200 is cacheable as is.
        assertTrue(cacheable(302, "Cache-Control", "max-age=60"))
        assertTrue(cacheable(200))
        assertFalse(cacheable(200, "Cache-Control", "no-store"))
        // no-store on the request alone also blocks caching.
        assertFalse(cacheable(200, req = request.newBuilder().header("Cache-Control", "no-store").build()))
        // A 500 with no headers is not cacheable.
        assertFalse(cacheable(500))
    }
}
