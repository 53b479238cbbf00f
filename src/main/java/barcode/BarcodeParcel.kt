/*
 * Sends a scanned barcode through a Parcel as two values: first the format int, then the nullable
 * raw string. writeToParcel and CREATOR must keep this same order.
 */
package barcode

import android.os.Parcel
import android.os.Parcelable
import safeparcel.SafeParcel

/** A scanned barcode as the scanner's activity sends it back: its format and raw value. */
class BarcodeParcel(@JvmField val format: Int, @JvmField val rawValue: String?) : SafeParcel() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(format)
        dest.writeString(rawValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeParcel> = object : Parcelable.Creator<BarcodeParcel> {
            // Reads in the order written, format before raw value, and the raw value may come back
            // null.
            override fun createFromParcel(source: Parcel) = BarcodeParcel(source.readInt(), source.readString())

            override fun newArray(size: Int) = arrayOfNulls<BarcodeParcel>(size)
        }
    }
}
