/*
 * Fixes describeContents at 0, reporting no file descriptors in the parcel.
 */
package safeparcel

import android.os.Parcelable

/** A Parcelable of Play services' safe-parcel kind (AbstractSafeParcelable). */
abstract class SafeParcel : Parcelable {
    override fun describeContents(): Int = 0
}
