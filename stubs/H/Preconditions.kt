package H

/** Stands in for androidx.compose.foundation.internal's shrunken InlineClassHelper: [a] throws IllegalArgumentException. */
object a_2 {
    fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
