/*
 * Offers one shared instance, DEFAULT; the private constructor stops any other from being made.
 */
package text

/** How traces print names (AspectJ's StringMaker); only the default form is used. */
class NameFormatter private constructor() {
    companion object {
        @JvmField
        val DEFAULT = NameFormatter()
    }
}
