/*
 * Encodes bytes as padded standard Base64 text, using + and / and no line breaks.
 */
package encoding

import java.util.Base64

/** Byte encodings (Guava's BaseEncoding); java.util.Base64 does the work. */
enum class Encoding {
    /** Standard Base64 with padding. */
    BASE64;

    fun encode(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)
}
