/*
 * Both getters read through to the wrapped source on every access.
 */
package scan

import barcodes.BarcodeSource

/** A barcode the code scanner found (ML Kit's Barcode). */
class ScannedBarcode(private val source: BarcodeSource) {
    val format: Int get() = source.format
    val rawValue: String? get() = source.rawValue
}
