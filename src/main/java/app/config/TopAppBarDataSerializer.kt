/*
 * Reads and writes TopAppBarData with kotlinx.serialization under the serial name
 * com.web2native.TopAppBarData. The descriptor declares three optional elements. serialize writes
 * them in index order, skipping null values unless the format asks for defaults. deserialize
 * accepts the indices in any order, gathers them in local variables, and builds the data class
 * once at the end. regex and headerConfig use String.serializer and HeaderConfigSerializer
 * directly. The mapping serializer comes from slot 2 of TopAppBarData.childSerializers, and its
 * lazy value is resolved on first use.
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
object TopAppBarDataSerializer : GeneratedSerializer<TopAppBarData> {
    /**
     * The order of these three addElement calls fixes the element indices 0, 1 and 2 used in serialize and
     * deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.web2native.TopAppBarData", this, 3).apply {
        // The second argument, true, marks the element optional, so input may leave it out without
        // a missing-field error.
        addElement("regex", true)
        addElement("headerConfig", true)
        addElement("mapping", true)
    }

    /**
     * Slot 2 must be non-null or !! throws; each child serializer is wrapped as nullable to match
     * the nullable fields.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = TopAppBarData.childSerializers
        return arrayOf(
            String.serializer().nullable,
            HeaderConfigSerializer.nullable,
            (serializers[2]!!.value as KSerializer<Any>).nullable
        )
    }

    override fun serialize(encoder: Encoder, value: TopAppBarData) {
        val descriptor = this.descriptor
        // Every element write must come between beginStructure and endStructure on the same
        // descriptor.
        val output = encoder.beginStructure(descriptor)
        val serializers = TopAppBarData.childSerializers

        // A field is written when output.shouldEncodeElementDefault is true or the field is non-null. Otherwise
        // a null field is left out.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.regex != null) {
            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.regex)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.headerConfig != null) {
            output.encodeNullableSerializableElement(descriptor, 1, HeaderConfigSerializer, value.headerConfig)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.mapping != null) {
            // The lazy value with PUBLICATION mode is built on first access; concurrent first
            // calls may each run the initializer, but only one result is kept and reused.
            output.encodeNullableSerializableElement(descriptor, 2, serializers[2]!!.value as KSerializer<Any?>, value.mapping)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): TopAppBarData {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        var index: Int
        val serializers = TopAppBarData.childSerializers

        // Each local starts as null, so an element missing from the input comes out as null, which
        // matches the constructor default.
        var key: String? = null
        var other: HeaderConfig? = null
        var theme: List<Mapping>? = null
        var flag = true

        while (flag) {
            // Indices are read until -1, and an unknown index throws UnknownFieldException. A repeated field
            // gets its previous value passed back into decodeNullableSerializableElement.
            index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> key = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), key) as String?
                1 -> other = input.decodeNullableSerializableElement(descriptor, 1, HeaderConfigSerializer, other) as HeaderConfig?
                2 -> theme = input.decodeNullableSerializableElement(descriptor, 2, serializers[2]!!.value as KSerializer<Any?>, theme) as List<Mapping>?
                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure is reached only when the loop ends on DECODE_DONE; an UnknownFieldException
        // leaves the structure open.
        input.endStructure(descriptor)
        return TopAppBarData(key, other, theme)
    }

    /**
     * TopAppBarData has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
