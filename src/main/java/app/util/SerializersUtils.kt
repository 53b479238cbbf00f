package app.util

internal fun x0.e_2.createDrawable(sampleSize: Int): C0.a_2 {
    val bitmap = a
    // Width in the upper 32 bits, height in the lower 32 bits
    val size = (bitmap.width.toLong() shl 32) or (bitmap.height.toLong() and 0xFFFFFFFFL)
    val drawable = C0.a_2(this, size)
    drawable.s = sampleSize
    return drawable
}

public fun h9.b_2.findPolymorphicDecoder(
    klass: g9.a_2,
    serializedClassName: String?
): d9.a_2 {
    return a(klass, serializedClassName)
        ?: h9.W.i(serializedClassName, this.c())
}
internal fun h9.b_2.findPolymorphicEncoder(
    klazz: j9.s_2,
    value: Any
): d9.a_2  {
    return b(klazz, value)
        ?: h9.W.i(value::class.simpleName ?: value::class.toString(), this.c())
}
public fun z8.f_2.findElement(key: z8.g_2): z8.f_2? {
    return if (this.key == key) this else null
}
internal fun z8.f_2.withoutKey(key: z8.g_2): z8.h_2 {
    return if (this.key == key) z8.i_2.m else this
}
internal fun z8.f_2.plusContext(context: z8.h_2): z8.h_2 {
    if (context === z8.i_2.m) return this
    return context.fold(this) { accumulated, element -> mergeContext(accumulated, element) }
}
