// Stands in for shrunken kotlin names: A_2.a is Unit, e_2 is kotlin.Function.

package v8

object A_2 {
    @JvmField val a: Unit = Unit
}

typealias e_2<R> = Function<R>
