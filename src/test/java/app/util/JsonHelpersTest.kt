/*
 * Checks helpers around kotlinx.serialization and coroutine contexts. buildJson configures a Json
 * instance through a lambda, requireJsonDecoder and requireJsonEncoder cast coders,
 * PolymorphicSerializer looks up subclasses by serial name or by value, and context elements are
 * found, removed and merged. The coders here are bare abstract coders whose module registers
 * String as a polymorphic subclass of Any. Because they are not JSON coders, the casting helpers
 * fail on them.
 */
package app.util

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.serialization.*
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.*
import kotlinx.serialization.json.*
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import org.junit.Assert.*
import org.junit.Test

@OptIn(InternalSerializationApi::class)
class JsonHelpersTest {
    private val module = SerializersModule { polymorphic(Any::class) { subclass(String::class, String.serializer()) } }
    private val encoder = object : AbstractEncoder() { override val serializersModule = module }
    private val decoder = object : AbstractDecoder() {
        override val serializersModule = module
        // Returning DECODE_DONE at once makes the decoder report no elements.
        override fun decodeElementIndex(descriptor: SerialDescriptor) = CompositeDecoder.DECODE_DONE
    }

    @Test
    fun buildJsonAndJsonCoders() {
        // The default Json rejects the unquoted key; the lambda receives the builder as it, and
        // setting its c to true lets the same input parse.
        assertThrows(SerializationException::class.java) { buildJson { }.parseToJsonElement("{a:1}") }
        assertEquals(JsonPrimitive(1), buildJson { it.c = true }.parseToJsonElement("{a:1}").jsonObject["a"])
        val reader = object : DeserializationStrategy<JsonElement> {
            override val descriptor = JsonElement.serializer().descriptor
            // Under Json.decodeFromString the decoder is a JSON decoder, so the cast succeeds and
            // the raw element is read.
            override fun deserialize(decoder: Decoder) = decoder.requireJsonDecoder().decodeJsonElement()
        }
        assertEquals(JsonPrimitive(true), Json.decodeFromString(reader, "true"))
        // A non-JSON decoder or encoder makes the helpers throw IllegalStateException.
        assertThrows(IllegalStateException::class.java) { decoder.requireJsonDecoder() }
        assertThrows(IllegalStateException::class.java) { encoder.requireJsonEncoder() }
    }

    @Test
    fun polymorphicLookup() {
        val serializer = PolymorphicSerializer(Any::class)
        // The decoder lookup matches the serial name "kotlin.String"; the encoder lookup matches
        // the value's runtime class.
        assertSame(String.serializer(), serializer.findPolymorphicDecoder(decoder, "kotlin.String"))
        assertSame(String.serializer(), serializer.findPolymorphicEncoder(encoder, "x"))
        val e = assertThrows(SerializationException::class.java) { serializer.findPolymorphicDecoder(decoder, "Nope") }
        // The failure message quotes the unknown name in single quotes.
        assertTrue(e.message, e.message!!.contains("'Nope'"))
        // Int has no subclass registered under Any, so the encoder lookup throws.
        assertThrows(SerializationException::class.java) { serializer.findPolymorphicEncoder(encoder, 5) }
    }

    @Test
    fun contextElementHelpers() {
        val name = CoroutineName("a")
        val job = Job()
        assertSame(name, name.findElement(CoroutineName))
        // findElement returns the element only when its key matches, and null otherwise.
        assertNull(name.findElement(Job))
        // Removing an element's own key leaves the empty context; removing another key returns the
        // element unchanged.
        assertSame(EmptyCoroutineContext, name.withoutKey(CoroutineName))
        assertSame(name, name.withoutKey(Job))
        assertSame(name, name.plusContext(EmptyCoroutineContext))
        val merged = name.plusContext(job + CoroutineName("b"))
        // In a merge the right-hand side wins for a shared key, so "b" replaces "a", and the job
        // is added alongside it.
        assertEquals("b", merged[CoroutineName]!!.name)
        assertSame(job, merged[Job])
    }
}
