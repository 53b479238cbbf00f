/*
 * Stores one key-value pair; a null key throws NullPointerException before storing.
 */
package app.config

class StoreValueJob(
    private val store: WebAssetStore,
    private val key: String?,
    private val value: String
) {
    suspend operator fun invoke() {
        store.storeValue(key!!, value)
    }
}
