// Stands in for kotlinx.serialization.json's internal JsonBuilder constructor, JsonConfiguration
// constructor and JsonImpl (no source form); r_2 hands the values on to the real Json builder.
package i9

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

/** JsonBuilder: a explicitNulls, b ignoreUnknownKeys, c isLenient, d prettyPrintIndent, e coerceInputValues,
 *  f classDiscriminatorMode, g allowSpecialFloatingPointValues, h serializersModule. */
class h_2 {
    var a: Boolean = true
    var b: Boolean = false
    var c: Boolean = false
    var d: String = "    "
    var e: Boolean = false
    var f: ClassDiscriminatorMode = ClassDiscriminatorMode.POLYMORPHIC
    var g: Boolean = false
    var h: SerializersModule = EmptySerializersModule()
}

/** JsonConfiguration: a ignoreUnknownKeys, b isLenient, c explicitNulls, d prettyPrintIndent, e coerceInputValues,
 *  f allowSpecialFloatingPointValues, g classDiscriminatorMode. */
class j_2(
    val a: Boolean,
    val b: Boolean,
    val c: Boolean,
    val d: String,
    val e: Boolean,
    val f: Boolean,
    val g: ClassDiscriminatorMode,
)

/** JsonImpl(configuration, module): the real Json with these settings. */
@OptIn(ExperimentalSerializationApi::class)
fun r_2(config: j_2, module: SerializersModule): Json = Json {
    /**
     * Only these seven settings and the module carry over. Other settings that JsonImpl reads from
     * its configuration, such as encodeDefaults and prettyPrint, keep Json's defaults.
     */
    ignoreUnknownKeys = config.a
    isLenient = config.b
    explicitNulls = config.c
    prettyPrintIndent = config.d
    coerceInputValues = config.e
    allowSpecialFloatingPointValues = config.f
    classDiscriminatorMode = config.g
    serializersModule = module
}
