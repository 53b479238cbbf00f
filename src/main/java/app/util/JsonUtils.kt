/*
 * Rejects encoders and decoders that are not Json ones, with an error naming the actual class.
 * Also computes the average visible item size of a lazy list.
 */
package app.util

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

/**
 * Returns nothing and is called only for its throw when the encoder is not a JsonEncoder.
 */
fun Encoder.requireJsonEncoder() {
    this as? JsonEncoder ?: throw IllegalStateException("This serializer can be used only with Json format." +
            "Expected Encoder to be JsonEncoder, got ${this::class}")
}

/**
 * Returns the cast decoder, so callers can use Json-specific reads after the check.
 */
fun Decoder.requireJsonDecoder(): JsonDecoder = (this as? JsonDecoder) ?: throw IllegalStateException(
    "This serializer can be used only with Json format." +
            "Expected Decoder to be JsonDecoder, got ${this::class}")

internal val LazyListLayoutInfo.averageItemSize: Int
    get() {
        val items = visibleItemsInfo
        var sum = 0
        for (i in items.indices) {
            sum += items[i].size
        }
        // Integer division truncates before the spacing is added, so sizes 10 and 11 with spacing
        // 4 give 10 + 4 = 14.
        val avg = sum / items.size
        return avg + mainAxisItemSpacing
    }
