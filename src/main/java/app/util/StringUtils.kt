/*
 * Validates a radix, compares characters ignoring case, tests for whitespace, and decides whether
 * an OkHttp response may be cached.
 */
package app.util

import okhttp3.Request
import okhttp3.Response

@PublishedApi
internal fun checkRadix(radix: Int) {
    // The range matches the ten digits plus 26 letters.
    require(radix in 2..36) {
        "radix $radix was not in valid range ${2..36}"
    }
}
public fun Char.equalsChar(other: Char, ignoreCase: Boolean): Boolean {
    if (this == other) return true
    if (!ignoreCase) return false

    val thisUpper = this.uppercaseChar()
    val otherUpper = other.uppercaseChar()
    // Comparing both the upper and lower forms also catches characters whose uppercase forms
    // differ but whose lowercase forms match.
    return thisUpper == otherUpper || thisUpper.lowercaseChar() == otherUpper.lowercaseChar()
}
public fun isCacheable(response: Response, request: Request): Boolean {
    when (response.code) {
        // These codes may be cached by default. 302 and 307 need an Expires header, a max-age, or
        // a public or private directive. All other codes are never cached.
        200, 203, 204, 300, 301, 308, 404, 405, 410, 414, 501 -> Unit
        302, 307 -> {
            if (response.header("Expires") == null &&
                response.cacheControl.maxAgeSeconds == -1 &&
                !response.cacheControl.isPublic &&
                !response.cacheControl.isPrivate) {
                return false
            }
        }
        else -> return false
    }

    // A no-store directive on either the response or the request blocks caching.
    return !response.cacheControl.noStore && !request.cacheControl.noStore
}

/**
 * Counts both Java whitespace and Unicode space separators, so a non-breaking space is treated as
 * whitespace.
 */
public inline fun Char.isWhitespace(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)
