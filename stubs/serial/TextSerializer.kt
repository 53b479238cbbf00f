// Stands in for kotlinx.serialization's internal StringSerializer under the shrunken name
// IconSupplier uses; it hands on to String.serializer().
package serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

object TextSerializer : KSerializer<String> by String.serializer()
