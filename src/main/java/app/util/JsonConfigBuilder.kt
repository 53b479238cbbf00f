package app.util

fun buildJson(builderAction: (i9.h_2) -> Unit): i9.r_2 {
    val from = i9.c_2.d
    val builder = i9.h_2()
    val fromConfig = from.a
    builder.a = fromConfig.c
    builder.b = fromConfig.a
    builder.c = fromConfig.b
    val defaultIndent = fromConfig.d
    builder.d = defaultIndent
    builder.e = fromConfig.e
    builder.f = fromConfig.g
    builder.g = fromConfig.f
    builder.h = from.b
    builderAction(builder)
    // The indent taken from the source configuration must be the default four spaces
    if (defaultIndent != "    ") {
        throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
    }
    val config = i9.j_2(builder.b, builder.c, builder.a, builder.d, builder.e, builder.g, builder.f)
    val module = builder.h
    val json = i9.r_2(config, module)
    if (module == k9.a_2.a) {
        return json
    }
    val printMode = i9.a_2.NONE
    return json
}

fun clamp(value: Int, min: Int, max: Int): Int {
    if (value < min) {
        return min
    }
    if (value > max) {
        return max
    }
    return value
}
