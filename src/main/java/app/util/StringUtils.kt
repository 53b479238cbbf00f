package app.util

import l9.H_2
import l9.N_2

@PublishedApi
internal fun checkRadix(radix: Int) {
    require(radix in 2..36) {
        "radix $radix was not in valid range ${2..36}"
    }
}
public fun Char.equalsChar(other: Char, ignoreCase: Boolean): Boolean {
    if (this == other) return true
    if (!ignoreCase) return false

    val thisUpper = this.uppercaseChar()
    val otherUpper = other.uppercaseChar()
    return thisUpper == otherUpper || thisUpper.lowercaseChar() == otherUpper.lowercaseChar()
}
public fun isCacheable(response: N_2, request: H_2): Boolean {
    when (response.p) {
        200, 203, 204, 300, 301, 308, 404, 405, 410, 414, 501 -> Unit
        302, 307 -> {
            if (N_2.c("Expires", response) == null &&
                response.a().c == -1 &&
                !response.a().f &&
                !response.a().e) {
                return false
            }
        }
        else -> return false
    }

    return !response.a().b && !request.a().b
}

public inline fun Char.isWhitespace(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)
