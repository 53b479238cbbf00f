/*
 * Declares the top bar's config shape; its companion builds the per-field serializers lazily, so
 * the data list's serializer is made only when first needed.
 */
package app.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

/**
 * Coding goes through TopAppBarSerializer; a missing "enable" decodes as false. data holds
 * TopAppBarData items, typed as the serializer reads them.
 */
@Serializable(with = TopAppBarSerializer::class)
data class TopAppBar(
    val enable: Boolean? = false,
    val data: List<*>? = null
) {
    /**
     * Entry order follows the fields: 0 is enable, 1 is data. PUBLICATION mode lets concurrent
     * first reads each build a serializer, but only the first one is kept.
     */
    companion object {
        /** Entry 1 is the list serializer of data. */
        @JvmField
        val lazyChildSerializers: Array<Lazy<KSerializer<*>>> =
            arrayOf(lazyOf(Boolean.serializer()), lazy(LazyThreadSafetyMode.PUBLICATION, SerializerProvider(1)))
    }
}
