package rpc

/** The headers sent when a call's stream starts (gRPC's Metadata); OkHttp's Headers holds them. */
typealias RequestHeaders = okhttp3.Headers

/** A remote method (gRPC's MethodDescriptor): [service] and method [name]. */
class MethodInfo(@JvmField val service: String, @JvmField val name: String) {
    /** The request path without its leading slash: "service/name". */
    val path: String get() = "$service/$name"

    /** The method's full name as traces print it: "service.name". */
    fun fullName(): String = "$service.$name"
}
