/*
 * Uses Kotlin's require, so a false condition throws IllegalArgumentException with a default
 * message.
 */
package checks

/** Argument checks (Guava's Preconditions). */
object Checks {
    /** Throws IllegalArgumentException unless [condition] holds. */
    @JvmStatic
    fun checkArgument(condition: Boolean) {
        require(condition)
    }
}
