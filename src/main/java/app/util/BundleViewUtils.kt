package app.util

import android.os.Bundle
import android.view.View

// Marker for an unset time value
internal const val TIME_UNSET = -9223372036854775807L

fun createAdapter(mode: Int): z_2 {
    return when (mode) {
        1 -> y6.d_2()
        else -> y6.i_2()
    }
}

internal fun Bundle.getRequiredInt(key: String): Int {
    val defaultValue = Int.MIN_VALUE
    val defaultAltValue = Int.MAX_VALUE

    val valueFirstCheck = getInt(key, defaultValue)
    val valueSecondCheck = getInt(key, defaultAltValue)

    if (valueFirstCheck == defaultValue && valueSecondCheck == defaultAltValue) {
        throwMissingSavedState(key)
    }

    return valueFirstCheck
}

internal fun Bundle.getRequiredBundle(key: String): Bundle {
    return getBundle(key) ?: throwMissingSavedState(key)
}

internal fun Bundle.containsNullValue(key: String): Boolean {
    return containsKey(key) && get(key) == null
}

internal fun throwMissingSavedState(key: String): Nothing {
    throw IllegalArgumentException(
        "No valid saved state was found for the key '$key'. " +
                "It may be missing, null, or not of the expected type. " +
                "This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
    )
}


internal fun c3.e_2.emitSegment(index: Int, consumer: n2.d_2) {
    val start = f(index)
    val item = j(start)
    if (item.isNotEmpty()) {
        if (index == l() - 1) throw IllegalStateException()
        val duration = f(index + 1) - f(index)
        if (duration > 0) {
            consumer.accept(c3.b_2(start, duration, item))
        }
    }
}

internal fun updateParentScale(view: View, holder: y6.g_2) {
    // Sums the elevation of all parent views when the elevation overlay is enabled
    val needsParentScale = holder.m.b?.a ?: return
    if (!needsParentScale) return
    var totalScale = 0f
    var parent = view.parent
    while (parent is View) {
        totalScale += O1.M_2.e(parent)
        parent = parent.parent
    }
    if (holder.m.l != totalScale) {
        holder.m.l = totalScale
        holder.n()
    }
}

internal inline fun c3.e_2.emitSegmentsInRange(
    range: c3.j_2,
    consumer: n2.d_2
) {
    val rangeStart = range.a

    // 1. Determine the start index.
    var startIndex: Int
    var isShadowEmitted = false

    if (rangeStart == TIME_UNSET) {
        // No start offset specified, start from the first segment
        startIndex = 0
    } else {
        startIndex = e(rangeStart)

        if (startIndex == -1) {
            startIndex = l()
        }
        // Step back when the previous event starts exactly at the range start
        if (startIndex > 0 && f(startIndex - 1) == rangeStart) {
            startIndex--
        }
    }

    // 2. Emit the part of the active item between the range start and the next event.
    if (rangeStart != TIME_UNSET && startIndex < l()) {
        val activeItem = j(rangeStart)

        val activeSegmentEnd = f(startIndex)

        if (activeItem.isNotEmpty() && range.a < activeSegmentEnd) {
            val startTime = range.a
            val endTime = activeSegmentEnd

            consumer.accept(c3.b_2(startTime, endTime - startTime, activeItem))
            isShadowEmitted = true
        }
    }


    // 3. Emit the segments from the start index onwards.
    for (i in startIndex until l()) {
        emitSegment(i, consumer)
    }

    if (range.b) {
        // 4. Wrap around and emit the segments before the start index.
        if (isShadowEmitted) {
            startIndex--
        }

        for (i in 0 until startIndex) {
            emitSegment(i, consumer)
        }

        // Emit the active item from its previous event up to the range start.
        if (isShadowEmitted) {
            val wrapAroundItem = j(rangeStart)
            val wrapStartTime = f(startIndex)

            consumer.accept(c3.b_2(wrapStartTime, rangeStart - f(startIndex), wrapAroundItem))
        }
    }
}
