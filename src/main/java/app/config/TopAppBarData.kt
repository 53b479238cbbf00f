package app.config

@d9.g_2
data class TopAppBarData(
    val regex: String? = null,
    val headerConfig: HeaderConfig? = null,
    val mapping: List<Mapping>? = null
) {
    companion object {
        /**
         * Only mapping, at index 2, has a non-null entry. The serializer reads it with !!.
         */
        @JvmField
        val childSerializers = arrayOf(null, null, l2.d_2.g(v8.i_2.PUBLICATION, SerializerProvider(2)))
    }
}
