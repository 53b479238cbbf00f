// Stands in for kotlinx.serialization's internal ArrayListSerializer under the shrunken name
// IconSupplier uses; it hands on to the public ListSerializer.
package serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/** kind 0, the only one callers pass, is the list. */
class CollectionSerializer<E>(element: KSerializer<E>, val kind: Int) : KSerializer<List<E>> by ListSerializer(element)
