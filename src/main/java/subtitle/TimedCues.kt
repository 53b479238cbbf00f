package subtitle

/**
 * A subtitle as a list of timed events (Media3's Subtitle): event times in microseconds, each
 * with the cues shown from that time on.
 */
interface TimedCues {
    /** Index of the first event after [timeUs], or -1 when there is none. */
    fun nextEventIndex(timeUs: Long): Int

    /** Time in microseconds of the event at [index]. */
    fun eventTime(index: Int): Long

    /** Number of events. */
    fun eventCount(): Int

    /** The cues shown at [timeUs]. */
    fun cuesAt(timeUs: Long): List<*>
}
