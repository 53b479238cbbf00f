/*
 * Wraps an ImageBitmap in a BitmapPainter covering the whole image. Resolves polymorphic
 * serializers, with a fallback call when none is found. Gives single-element CoroutineContext
 * operations for key lookup, removal and combining.
 */
package app.util

import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

internal fun ImageBitmap.createDrawable(filterQuality: FilterQuality): BitmapPainter {
    val bitmap = asAndroidBitmap()
    // The source rectangle starts at zero and spans the bitmap's full width and height, so the
    // whole image is drawn with the given filter quality.
    val drawable = BitmapPainter(this, IntOffset.Zero, IntSize(bitmap.width, bitmap.height), filterQuality)
    return drawable
}

@OptIn(InternalSerializationApi::class)
public fun <T : Any> AbstractPolymorphicSerializer<T>.findPolymorphicDecoder(
    klass: CompositeDecoder,
    serializedClassName: String?
): DeserializationStrategy<T> {
    // Looks up the serialized class name in the decoder's module, and when nothing matches the
    // result comes from h9.W.i with the name and the base class.
    return findPolymorphicSerializerOrNull(klass, serializedClassName)
        ?: h9.W.i(serializedClassName, this.baseClass)
}
@OptIn(InternalSerializationApi::class)
internal fun <T : Any> AbstractPolymorphicSerializer<T>.findPolymorphicEncoder(
    klazz: Encoder,
    value: T
): SerializationStrategy<T>  {
    return findPolymorphicSerializerOrNull(klazz, value)
        ?: h9.W.i(value::class.simpleName ?: value::class.toString(), this.baseClass)
}
public fun CoroutineContext.Element.findElement(key: CoroutineContext.Key<*>): CoroutineContext.Element? {
    // A single element holds only itself, so it matches just its own key.
    return if (this.key == key) this else null
}
internal fun CoroutineContext.Element.withoutKey(key: CoroutineContext.Key<*>): CoroutineContext {
    // Removing its own key leaves the empty context, and any other key leaves the element
    // unchanged.
    return if (this.key == key) EmptyCoroutineContext else this
}
internal fun CoroutineContext.Element.plusContext(context: CoroutineContext): CoroutineContext {
    // Adding the empty context returns this element unchanged. Otherwise each element of context
    // is added in order, so later elements with the same key replace earlier ones.
    if (context === EmptyCoroutineContext) return this
    return context.fold(this as CoroutineContext) { accumulated, element -> accumulated + element }
}
