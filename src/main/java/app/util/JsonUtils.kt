package app.util

fun g9.d_2.requireJsonEncoder() {
    this as? j9.s_2 ?: throw IllegalStateException("This serializer can be used only with Json format." +
            "Expected Encoder to be JsonEncoder, got ${this::class}")
}

fun g9.c_2.requireJsonDecoder(): i9.k = (this as? i9.k) ?: throw IllegalStateException(
    "This serializer can be used only with Json format." +
            "Expected Decoder to be JsonDecoder, got ${this::class}")

internal val I.t_2.averageItemSize: Int
    get() {
        val items = k
        var sum = 0
        for (i in items.indices) {
            sum += items[i].p
        }
        val avg = sum / items.size
        return avg + q
    }
