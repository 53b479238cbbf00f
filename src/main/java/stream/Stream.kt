/*
 * ClientStream pairs a call's method descriptor with a useGet flag, false until a caller sets it,
 * and a StreamState of its own. StreamState's headers and path have private setters, so the
 * companion's start() is the only writer and sets both together under the caller's lock.
 */
package stream

import rpc.MethodInfo
import rpc.RequestHeaders

/** A call's client stream (gRPC's OkHttpClientStream): its [method], whether it sends as GET, and its transport [state]. */
class ClientStream(@JvmField val method: MethodInfo) {
    @JvmField
    var useGet: Boolean = false

    @JvmField
    val state = StreamState()
}

/** The transport side of a stream; the transport reads the [headers] and [path] a started stream was given. */
class StreamState {
    /** Guards the state. */
    @JvmField
    val lock = Any()

    var headers: RequestHeaders? = null
        private set

    var path: String? = null
        private set

    companion object {
        /** Marks [state] ready to send with [headers] and the request [path]; callers hold [lock]. */
        @JvmStatic
        fun start(state: StreamState, headers: RequestHeaders?, path: String) {
            state.headers = headers
            state.path = path
        }
    }
}
