/*
 * Saved view state that adds one checked flag to the base state. The flag is written as int 1 or 0
 * after the base data and read back in that same order. CREATOR is a StateCreator with index 6.
 */
package material.button;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.StateCreator;

import state.SavedStateBase;

public final class CheckableSavedState extends SavedStateBase {

  public static final Parcelable.Creator<CheckableSavedState> CREATOR = new StateCreator(6);
  public boolean checked;

  public CheckableSavedState(Parcel parcel, ClassLoader classLoader) {
    super(parcel, classLoader);
    if (classLoader == null) {
      CheckableSavedState.class.getClassLoader();
    }
    // Any stored value other than 1 reads as false. This read must follow super's so the order
    // matches writeToParcel.
    checked = parcel.readInt() == 1;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    super.writeToParcel(parcel, i);
    parcel.writeInt(checked ? 1 : 0);
  }

  /**
   * Built from a state object, checked starts false.
   */
  public CheckableSavedState(Parcelable parcelable) {
    super(parcelable);
  }
}
