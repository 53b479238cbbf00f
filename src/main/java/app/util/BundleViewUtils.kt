/*
 * Restores required saved-state values from a Bundle, picks a corner treatment, sums ancestor
 * elevation for a shape drawable, and turns a TimedCues timeline into CueSegment spans.
 * emitSegmentsInRange drives emitSegment. It finds the first event at or after the range start and
 * emits a partial segment for cues already showing at that start. It then emits each full event
 * interval, and with wrapAround also the intervals before the start and the rest of the split
 * segment. Missing saved state always ends in throwMissingSavedState.
 */
package app.util

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import java.util.function.Consumer
import subtitle.CueRange
import subtitle.CueSegment
import subtitle.TimedCues

// Marker for an unset time value
internal const val TIME_UNSET = -9223372036854775807L

/**
 * Mode 1 gives cut corners, and every other value, including 0 or a negative, gives rounded
 * corners.
 */
fun createAdapter(mode: Int): CornerTreatment {
    return when (mode) {
        1 -> CutCornerTreatment()
        else -> RoundedCornerTreatment()
    }
}

internal fun Bundle.getRequiredInt(key: String): Int {
    val defaultValue = Int.MIN_VALUE
    val defaultAltValue = Int.MAX_VALUE

    // Any single default could also be a real stored value, so the key is read twice with
    // different defaults. The key counts as absent only when both reads return their own default.
    // For example, a stored MIN_VALUE reads as MIN_VALUE both times, so it passes.
    val valueFirstCheck = getInt(key, defaultValue)
    val valueSecondCheck = getInt(key, defaultAltValue)

    if (valueFirstCheck == defaultValue && valueSecondCheck == defaultAltValue) {
        throwMissingSavedState(key)
    }

    return valueFirstCheck
}

internal fun Bundle.getRequiredBundle(key: String): Bundle {
    // getBundle returns null for a missing key, a stored null and a value of another type, so all
    // three reach the throw.
    return getBundle(key) ?: throwMissingSavedState(key)
}

internal fun Bundle.containsNullValue(key: String): Boolean {
    // True only when the key exists and maps to null, so an absent key gives false.
    return containsKey(key) && get(key) == null
}

/**
 * It returns Nothing, so callers can put it on the right of an elvis or in a branch without a
 * cast.
 */
internal fun throwMissingSavedState(key: String): Nothing {
    throw IllegalArgumentException(
        "No valid saved state was found for the key '$key'. " +
                "It may be missing, null, or not of the expected type. " +
                "This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
    )
}


/**
 * Emits the interval from this event to the next one, with the cues active at its start. An empty
 * cue list, or a duration of zero or less, produces nothing.
 */
internal fun TimedCues.emitSegment(index: Int, consumer: Consumer<CueSegment>) {
    val start = eventTime(index)
    val item = cuesAt(start)
    if (item.isNotEmpty()) {
        // The last event has no following time to end a segment, so a non-empty cue list there
        // throws instead of emitting.
        if (index == eventCount() - 1) throw IllegalStateException()
        val duration = eventTime(index + 1) - eventTime(index)
        if (duration > 0) {
            consumer.accept(CueSegment(start, duration, item))
        }
    }
}

/**
 * Walks every View ancestor and adds up its elevation, so parents at 2f and 4f give 6f. The
 * comparison before assigning skips setting the same value again.
 */
internal fun updateParentScale(view: View, holder: MaterialShapeDrawable) {
    // Sums the elevation of all parent views when the elevation overlay is enabled
    val needsParentScale = holder.isElevationOverlayEnabled
    if (!needsParentScale) return
    var totalScale = 0f
    var parent = view.parent
    while (parent is View) {
        totalScale += ViewCompat.getElevation(parent)
        parent = parent.parent
    }
    if (holder.parentAbsoluteElevation != totalScale) {
        holder.parentAbsoluteElevation = totalScale
    }
}

internal inline fun TimedCues.emitSegmentsInRange(
    range: CueRange,
    consumer: Consumer<CueSegment>
) {
    val rangeStart = range.startTimeUs

    // 1. Determine the start index.
    var startIndex: Int
    var isShadowEmitted = false

    // TIME_UNSET starts at the first event and sends no partial leading segment.
    if (rangeStart == TIME_UNSET) {
        // No start offset specified, start from the first segment
        startIndex = 0
    } else {
        startIndex = nextEventIndex(rangeStart)

        // A result of -1 sets startIndex to eventCount. The main loop then emits nothing, and step
        // 2 is skipped.
        if (startIndex == -1) {
            startIndex = eventCount()
        }
        // Step back when the previous event starts exactly at the range start
        if (startIndex > 0 && eventTime(startIndex - 1) == rangeStart) {
            startIndex--
        }
    }

    // 2. Emit the part of the active item between the range start and the next event.
    if (rangeStart != TIME_UNSET && startIndex < eventCount()) {
        val activeItem = cuesAt(rangeStart)

        val activeSegmentEnd = eventTime(startIndex)

        // With events at 0, 10 and 20, a range start of 5 and nextEventIndex giving 1, the cues
        // showing at 5 go out as start 5, duration 5, and the loop continues from 10. When the
        // start equals an event time, the step back makes activeSegmentEnd equal the start, so no
        // partial segment is sent.
        if (activeItem.isNotEmpty() && range.startTimeUs < activeSegmentEnd) {
            val startTime = range.startTimeUs
            val endTime = activeSegmentEnd

            consumer.accept(CueSegment(startTime, endTime - startTime, activeItem))
            isShadowEmitted = true
        }
    }


    // 3. Emit the segments from the start index onwards.
    for (i in startIndex until eventCount()) {
        emitSegment(i, consumer)
    }

    if (range.wrapAround) {
        // 4. Wrap around and emit the segments before the start index.
        if (isShadowEmitted) {
            // Stepping back makes the wrap loop stop before the interval the partial segment was
            // cut from. That interval is then finished below rather than emitted whole.
            startIndex--
        }

        for (i in 0 until startIndex) {
            emitSegment(i, consumer)
        }

        // Emit the active item from its previous event up to the range start.
        if (isShadowEmitted) {
            val wrapAroundItem = cuesAt(rangeStart)
            val wrapStartTime = eventTime(startIndex)

            // Continuing the example, this sends start 0 with duration 5, so the split interval
            // from 0 to 10 is covered as 5–10 first and 0–5 last.
            consumer.accept(CueSegment(wrapStartTime, rangeStart - eventTime(startIndex), wrapAroundItem))
        }
    }
}
