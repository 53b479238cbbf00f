/*
 * Serializable biometric settings whose four nullable fields default to false or an empty list;
 * childSerializers fills only the third slot, for whiteListDomains, with a lazy value.
 */
package app.config

import iconics.fonts.IconSupplier
import kotlinx.serialization.Serializable

@Serializable
data class BiometricAuth(
    val enable: Boolean? = false,
    val showOnLoad: Boolean? = false,
    val whiteListDomains: List<String>? = emptyList(),
    val allowOtherMethod: Boolean? = false
) {
    companion object {
        @JvmField
        val childSerializers = arrayOf(null, null, lazy(LazyThreadSafetyMode.PUBLICATION, IconSupplier(9)), null)
    }
}
