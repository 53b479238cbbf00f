/*
 * Converts PageIndicator to and from kotlinx.serialization formats as a structure of four optional
 * nullable strings: activeColor, inactiveColor, position and type. Decoding accepts the elements
 * in whatever order the input gives them and matches each one by index. It builds the result from
 * whatever was read, so any absent element arrives as null. Encoding writes only non-null elements
 * unless the format asks for defaults, so null and absent are treated alike in both directions.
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
object PageIndicatorSerializer : GeneratedSerializer<PageIndicator> {
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()


    /**
     * The order must follow the descriptor: one nullable String serializer for each element index
     * from 0 to 3.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable
    )

    /**
     * Declaration order fixes the indices: activeColor 0, inactiveColor 1, position 2, type 3.
     * Reordering these lines silently swaps fields in deserialize and serialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.web2native.PageIndicator", this, 4).apply {
            addElement("activeColor", true)
            addElement("inactiveColor", true)
            addElement("position", true)
            addElement("type", true)
        }

    override fun deserialize(decoder: Decoder): PageIndicator {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var mask = 0
        var activeColor: String? = null
        var inactiveColor: String? = null
        var position: String? = null
        var type: String? = null
        var reading = 1
        while (reading != 0) {
            // The decoder returns DECODE_DONE once the structure has no more elements, which ends
            // the loop.
            val index = composite.decodeElementIndex(desc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> reading = 0
                0 -> {
                    activeColor = composite.decodeNullableSerializableElement(
                        desc, 0, String.serializer(), activeColor
                    )
                    mask = mask or 1
                }
                1 -> {
                    inactiveColor = composite.decodeNullableSerializableElement(
                        desc, 1, String.serializer(), inactiveColor
                    )
                    mask = mask or 2
                }
                2 -> {
                    position = composite.decodeNullableSerializableElement(
                        desc, 2, String.serializer(), position
                    )
                    mask = mask or 4
                }
                3 -> {
                    type = composite.decodeNullableSerializableElement(
                        desc, 3, String.serializer(), type
                    )
                    mask = mask or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // Values are passed positionally in descriptor order, so input {"type":"bar"} yields
        // PageIndicator(null, null, null, "bar").
        return PageIndicator(activeColor, inactiveColor, position, type)
    }

    override fun serialize(encoder: Encoder, value: PageIndicator) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // Each element is written only when it is non-null or the format asks for defaults, so an
        // indicator with only activeColor set encodes as a single field.
        if (composite.shouldEncodeElementDefault(desc, 0) || value.activeColor != null) {
            composite.encodeNullableSerializableElement(
                desc, 0, String.serializer(), value.activeColor
            )
        }
        if (composite.shouldEncodeElementDefault(desc, 1) || value.inactiveColor != null) {
            composite.encodeNullableSerializableElement(
                desc, 1, String.serializer(), value.inactiveColor
            )
        }
        if (composite.shouldEncodeElementDefault(desc, 2) || value.position != null) {
            composite.encodeNullableSerializableElement(
                desc, 2, String.serializer(), value.position
            )
        }
        if (composite.shouldEncodeElementDefault(desc, 3) || value.type != null) {
            composite.encodeNullableSerializableElement(
                desc, 3, String.serializer(), value.type
            )
        }
        composite.endStructure(desc)
    }
}
