/*
 * Converts TopAppBar to and from kotlinx.serialization formats as two optional elements. The first
 * is a nullable Boolean "enable"; the second is a nullable "data" whose serializer comes from
 * TopAppBar.lazyChildSerializers at index 1. Decoding tracks whether enable was present and, if it
 * was not, leaves enable to the constructor default, while data is passed as read or as null.
 * Encoding omits enable when it is false and data when it is null, unless the format asks for
 * defaults.
 */
package app.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object TopAppBarSerializer : GeneratedSerializer<TopAppBar> {
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.web2native.TopAppBar", this, 2).apply {
            addElement("enable", true)
            addElement("data", true)
        }

    /**
     * Index 1 is read from TopAppBar.lazyChildSerializers on each call and cast to
     * KSerializer<Any> so that nullable can wrap it.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            Boolean.serializer().nullable,
            (TopAppBar.lazyChildSerializers[1].value as KSerializer<Any>).nullable
        )

    override fun deserialize(decoder: Decoder): TopAppBar {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        // The serializer for data comes from the same lazyChildSerializers entry that
        // childSerializers uses, so both agree on index 1.
        val array = TopAppBar.lazyChildSerializers
        var mask = 0
        var bool: Boolean? = null
        var list: List<*>? = null
        var reading = 1
        while (reading != 0) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> reading = 0
                0 -> {
                    bool = composite.decodeNullableSerializableElement(
                        desc, 0, Boolean.serializer(), bool
                    )
                    mask = mask or 1
                }
                1 -> {
                    // The decoded value is untyped and is cast to List<*>?, so whatever the index
                    // 1 serializer produces must be a list or null.
                    list = composite.decodeNullableSerializableElement(
                        desc, 1, array[1].value as KSerializer<Any>, list
                    ) as List<*>?
                    mask = mask or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // A missing "enable" keeps the class default
        return if ((mask and 1) == 0) TopAppBar(data = list) else TopAppBar(bool, list)
    }

    override fun serialize(encoder: Encoder, value: TopAppBar) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        val array = TopAppBar.lazyChildSerializers
        // Null differs from false here, so a null enable is written explicitly and reads back as
        // null rather than the default.
        if (composite.shouldEncodeElementDefault(desc, 0) || value.enable != false) {
            composite.encodeNullableSerializableElement(
                desc, 0, Boolean.serializer(), value.enable
            )
        }
        if (composite.shouldEncodeElementDefault(desc, 1) || value.data != null) {
            composite.encodeNullableSerializableElement(
                desc, 1, array[1].value as KSerializer<Any>, value.data
            )
        }
        composite.endStructure(desc)
    }
}
