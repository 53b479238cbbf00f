/*
 * Rebuilds saved-state objects from a Parcel, picking the class by index. Only index 6,
 * CheckableSavedState, is handled; any other index throws IllegalStateException both when creating
 * an object and when allocating an array.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import material.button.CheckableSavedState;

/** Parcel creator for saved states, chosen by index: 6 is CheckableSavedState. */
public final class StateCreator implements Parcelable.ClassLoaderCreator {
  public final int index;

  public StateCreator(int index) {
    this.index = index;
  }

  @Override
  public Object createFromParcel(Parcel source, ClassLoader loader) {
    if (index == 6) {
      return new CheckableSavedState(source, loader);
    }
    throw new IllegalStateException("No saved state for index " + index);
  }

  @Override
  public Object createFromParcel(Parcel source) {
    // With no loader given, passes null on to the overload that takes a loader.
    return createFromParcel(source, null);
  }

  @Override
  public Object[] newArray(int size) {
    if (index == 6) {
      return new CheckableSavedState[size];
    }
    throw new IllegalStateException("No saved state for index " + index);
  }
}
