/*
 * Serializable top app bar settings with three nullable fields, all null by default; only mapping
 * gets a lazy serializer slot.
 */
package app.config

import kotlinx.serialization.Serializable

@Serializable(with = TopAppBarDataSerializer::class)
data class TopAppBarData(
    val regex: String? = null,
    val headerConfig: HeaderConfig? = null,
    val mapping: List<Mapping>? = null
) {
    companion object {
        @JvmField
        val childSerializers = arrayOf(null, null, lazy(LazyThreadSafetyMode.PUBLICATION, SerializerProvider(2)))
    }
}
