/*
 * Both getters read through to the wrapped parcel's fields on every access.
 */
package barcodes

import barcode.BarcodeParcel

/** Gives a barcode's fields from its parcel (ML Kit's BarcodeSource). */
class BarcodeSource(private val parcel: BarcodeParcel) {
    val format: Int get() = parcel.format
    val rawValue: String? get() = parcel.rawValue
}
