package util

import java.util.Objects

/** Argument guards (Play services' Preconditions). */
object Guard {
    /** [value], or NullPointerException when it is null. */
    @JvmStatic
    fun <T> notNull(value: T?): T = Objects.requireNonNull(value)!!
}
