// Stands in for shrunken kotlin.collections names.

package w8

/** CollectionsKt: [x] is toList. */
object l {
    fun <T> x(items: Iterable<T>): List<T> = items.toList()
}

/** EmptyList: [m] is the empty list. */
object s_2 {
    @JvmField val m: List<Nothing> = emptyList()
}
