package app.config

import iconics.fonts.IconSupplier

@d9.g_2
data class BiometricAuth(
    val enable: Boolean? = false,
    val showOnLoad: Boolean? = false,
    val whiteListDomains: List<String>? = w8.s_2.m,
    val allowOtherMethod: Boolean? = false
) {
    companion object {
        /**
         * Entry 2 is the only non-null one, matching the list field whiteListDomains.
         */
        @JvmField
        val childSerializers = arrayOf(null, null, l2.d_2.g(v8.i_2.PUBLICATION, IconSupplier(9)), null)
    }
}
