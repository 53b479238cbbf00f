/*
 * Delivers each scan outcome to the single pending receiver at most once; when no receiver is set,
 * the outcome is dropped.
 */
package scanner

import scan.ScannedBarcode

/**
 * Where the scanner's activity hands its outcome (ML Kit's pending scan task): the barcode with
 * error code 0, or null with the error code.
 */
object ScanResults {
    /** Receives the next outcome; cleared once one is delivered. */
    @Volatile
    @JvmStatic
    var pending: ((ScannedBarcode?, Int) -> Unit)? = null

    @JvmStatic
    fun deliver(barcode: ScannedBarcode?, errorCode: Int) {
        val receiver = pending
        // Cleared before the call, so a receiver that sets a new one during the call is not wiped
        // afterwards.
        pending = null
        receiver?.invoke(barcode, errorCode)
    }
}
