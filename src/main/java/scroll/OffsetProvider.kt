package scroll

/** Where a scroll settles and how it eases there (Compose's snap layout info and easing). */
interface OffsetProvider {
    /** The offset to move by, given the fling's [first] (velocity) and [second] (decayed offset). */
    fun calculateOffset(first: Float, second: Float): Float

    /** Eases a [fraction] of the move in 0..1. */
    fun interpolate(fraction: Float): Float
}
