/*
 * Forwards one composer updater call to q4.e_2.o, passing the arguments unchanged.
 */
package app.util

import d0.l

object LogFormatter {
    /** Updater.set of the composite key hash: remembers [remembered] and applies [block] with [value] to the current node. */
    fun setCompositeKeyHash(remembered: Int, composer: l, value: Int, block: Function2<*, *, *>) =
        q4.e_2.o(remembered, composer, value, block)
}
