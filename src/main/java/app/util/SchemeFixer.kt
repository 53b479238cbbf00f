package app.util

object SchemeFixer {
    fun stripPrefix(prefix: String, str: String?): String {
        // str must be non-null and at least as long as prefix.
        return str!!.substring(prefix.length, str.length)
    }

    // Mixes the bits of a hash code with the MurmurHash3 constants.
    fun mixKey(i: Int): Int {
        val rotated = Integer.rotateLeft(i * -862048943, 15)
        return rotated * 461845907
    }
}
