/*
 * Passes AbsSavedState's two constructors on to subclasses: one wraps the superclass state while
 * saving, the other reads it back from a Parcel with a ClassLoader while restoring.
 */
package state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/** A view's saved state that keeps the state of its superclass ahead of its own. */
public abstract class SavedStateBase extends AbsSavedState {

  /** IllegalArgumentException when superState is null. */
  protected SavedStateBase(Parcelable superState) {
    super(superState);
  }

  protected SavedStateBase(Parcel source, ClassLoader loader) {
    super(source, loader);
  }
}
