package transport

/** The sending side of a stream as its transport sees it: each message sent is counted. */
interface StreamSink {
    /** Counts one more message. */
    fun increment()
}
