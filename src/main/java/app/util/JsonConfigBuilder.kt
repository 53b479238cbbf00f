/*
 * Builds a Json instance: the default configuration is copied into a builder, the caller's action
 * changes it, the indent is checked, and the configuration and module are assembled into the
 * result. Also holds an integer clamp.
 */
package app.util

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.EmptySerializersModule

@OptIn(ExperimentalSerializationApi::class)
fun buildJson(builderAction: (i9.h_2) -> Unit): Json {
    val from = Json.Default
    // The builder starts from Json.Default's values, so any field the action leaves alone keeps
    // its default.
    val builder = i9.h_2()
    val fromConfig = from.configuration
    builder.a = fromConfig.explicitNulls
    builder.b = fromConfig.ignoreUnknownKeys
    builder.c = fromConfig.isLenient
    val defaultIndent = fromConfig.prettyPrintIndent
    builder.d = defaultIndent
    builder.e = fromConfig.coerceInputValues
    builder.f = fromConfig.classDiscriminatorMode
    builder.g = fromConfig.allowSpecialFloatingPointValues
    builder.h = from.serializersModule
    builderAction(builder)
    // Without pretty printing the builder's indent must stay the default four spaces
    if (builder.d != "    ") {
        throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
    }
    val config = i9.j_2(builder.b, builder.c, builder.a, builder.d, builder.e, builder.g, builder.f)
    val module = builder.h
    val json = i9.r_2(config, module)
    if (module == EmptySerializersModule()) {
        return json
    }
    val printMode = ClassDiscriminatorMode.NONE
    return json
}

/**
 * clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0. Because min is tested first, when min
 * exceeds max a value below min returns min.
 */
fun clamp(value: Int, min: Int, max: Int): Int {
    if (value < min) {
        return min
    }
    if (value > max) {
        return max
    }
    return value
}
