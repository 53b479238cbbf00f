/*
 * One callback with no arguments, so the listener must ask its source for what changed.
 */
package events;

/** Told each time the thing it listens to changes. */
public interface ChangeListener {
  void onChanged();
}
