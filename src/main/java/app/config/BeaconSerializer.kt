/*
 * Converts Beacon to and from kotlinx.serialization formats through a one-element descriptor with
 * an optional "enable" field. Decoding walks element indices until the decoder reports the end and
 * records in a bit mask whether enable arrived. That mask picks between the constructor default
 * and the decoded value. Encoding skips enable when it equals false, unless the format writes
 * defaults, so a default Beacon becomes an empty structure and reads back as the default.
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
object BeaconSerializer : GeneratedSerializer<Beacon> {
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Boolean.serializer().nullable)

    /**
     * Element index 0 must match the index used in deserialize, serialize and childSerializers;
     * the true flag marks the element optional, so input may omit it.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.web2native.Beacon", this, 1).apply {
            addElement("enable", true)
        }

    override fun deserialize(decoder: Decoder): Beacon {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var mask = 0
        var enable: Boolean? = null
        var reading = 1
        while (reading != 0) {
            val index = composite.decodeElementIndex(desc)
            if (index == CompositeDecoder.DECODE_DONE) {
                reading = 0
            } else if (index == 0) {
                enable = composite.decodeNullableSerializableElement(
                    desc,
                    0,
                    Boolean.serializer(),
                    enable
                )
                mask = mask or 1
            } else {
                // Any index other than 0 is rejected with UnknownFieldException rather than
                // skipped.
                throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // A field missing from the input keeps the class default
        return if ((mask and 1) == 0) Beacon() else Beacon(enable)
    }

    override fun serialize(encoder: Encoder, value: Beacon) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // Null counts as different from false, so Beacon(null) is written as an explicit null and
        // reads back as null, not false.
        if (composite.shouldEncodeElementDefault(desc, 0) || value.enable != false) {
            composite.encodeNullableSerializableElement(
                desc,
                0,
                Boolean.serializer(),
                value.enable
            )
        }
        composite.endStructure(desc)
    }
}
