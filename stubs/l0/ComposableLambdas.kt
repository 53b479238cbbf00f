// Stands in for androidx.compose.runtime.internal's shrunken ComposableLambdaKt.

package l0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import d0.l
import d0.p_2

object d_2 {
    /**
     * rememberComposableLambda: the real composable lambda of [key] whose body calls [block] with
     * the composer wrapped as d0.p_2 (block takes the composer and change flags last, after up to
     * two arguments).
     */
    @Suppress("UNCHECKED_CAST")
    fun d(key: Int, block: Any, composer: l): ComposableLambda {
        val body: Any = when (block) {
            is Function4<*, *, *, *, *> -> { a: Any?, b: Any?, c: Composer, f: Int ->
                (block as Function4<Any?, Any?, Any?, Any?, Any?>)(a, b, p_2(c), f); Unit }
            is Function3<*, *, *, *> -> { a: Any?, c: Composer, f: Int ->
                (block as Function3<Any?, Any?, Any?, Any?>)(a, p_2(c), f); Unit }
            else -> { c: Composer, f: Int -> (block as Function2<Any?, Any?, Any?>)(p_2(c), f); Unit }
        }
        return composableLambda(composer.c, key, true, body)
    }
}
