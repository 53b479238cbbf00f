/*
 * Wraps a serializer so that null values pass through it instead of failing.
 */
package app.util

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

object SerializerUtils {
    /** The serializer that also takes null: kotlinx.serialization's `nullable`. */
    @JvmStatic
    fun <T : Any> optional(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullable
}
