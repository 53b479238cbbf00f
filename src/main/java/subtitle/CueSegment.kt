package subtitle

/** The [cues] of a [TimedCues] shown from [startTimeUs] for [durationUs] microseconds. */
data class CueSegment(val startTimeUs: Long, val durationUs: Long, val cues: List<*>)

/**
 * Which segments to emit: those from [startTimeUs] on (all when it is unset), and with
 * [wrapAround] also those before it, after the others.
 */
class CueRange(val startTimeUs: Long, val wrapAround: Boolean)
