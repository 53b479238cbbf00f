package q4

import d0.l

/** Stands in for the shrunken Updater.set of an Int (compose runtime): the part after its check. */
object e_2 {
    /** Remembers [remembered] and applies [block] with [value] to the current node. */
    @Suppress("UNCHECKED_CAST")
    fun o(remembered: Int, composer: l, value: Int, block: Function2<*, *, *>) {
        composer.c.updateRememberedValue(remembered)
        composer.c.apply(value, block as Function2<Any?, Int, Unit>)
    }
}
