package app.config

object TopAppBarDataSerializer : h9.A_2<TopAppBarData> {
    /**
     * The order of these three k calls fixes the element indices 0, 1 and 2 used in serialize and
     * deserialize.
     */
    override val descriptor: f9.g_2 = h9.Y("com.web2native.TopAppBarData", this, 3).apply {
        k("regex", true)
        k("headerConfig", true)
        k("mapping", true)
    }

    override fun childSerializers(): Array<d9.a_2<*>> {
        // Entries 0 and 1 of the stored array are null, so only index 2 is read, with !!.
        val serializers = TopAppBarData.childSerializers
        return arrayOf(
            N5.Q_2.c(h9.k0_2.a),
            N5.Q_2.c(HeaderConfigSerializer),
            N5.Q_2.c(serializers[2]!!.value as d9.a_2<Any?>)
        )
    }

    override fun serialize(encoder: g9.d_2, value: TopAppBarData) {
        val descriptor = this.descriptor
        val output = encoder.a(descriptor)
        val serializers = TopAppBarData.childSerializers

        // A field is written when output.e(descriptor) is true or the field is non-null. Otherwise
        // a null field is left out.
        if (output.e(descriptor) || value.regex != null) {
            output.q(descriptor, 0, h9.k0_2.a, value.regex)
        }
        if (output.e(descriptor) || value.headerConfig != null) {
            output.q(descriptor, 1, HeaderConfigSerializer, value.headerConfig)
        }
        if (output.e(descriptor) || value.mapping != null) {
            output.q(descriptor, 2, serializers[2]!!.value as d9.a_2<Any?>, value.mapping)
        }
        output.c(descriptor)
    }

    override fun deserialize(decoder: g9.c_2): TopAppBarData {
        val descriptor = this.descriptor
        val input = decoder.a(descriptor)
        var index: Int
        val serializers = TopAppBarData.childSerializers

        var key: String? = null
        var other: HeaderConfig? = null
        var theme: List<Mapping>? = null
        var flag = true

        while (flag) {
            // Indices are read until -1, and an unknown index throws d9.i_2. A repeated field gets
            // its previous value passed back into input.e.
            index = input.i(descriptor)
            when (index) {
                -1 -> flag = false
                0 -> key = input.e(descriptor, 0, h9.k0_2.a, key) as String?
                1 -> other = input.e(descriptor, 1, HeaderConfigSerializer, other) as HeaderConfig?
                2 -> theme = input.e(descriptor, 2, serializers[2]!!.value as d9.a_2<Any?>, theme) as List<Mapping>?
                else -> throw d9.i_2(index)
            }
        }

        input.c(descriptor)
        // Fields absent from the input stay null, which matches the constructor defaults.
        return TopAppBarData(key, other, theme)
    }

    override fun typeParametersSerializers(): Array<d9.a_2<*>> {
        return h9.W.b
    }
}
