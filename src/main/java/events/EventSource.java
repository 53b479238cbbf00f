/*
 * Lets listeners register for change callbacks; there is no method to remove one.
 */
package events;

/** Something that reports its changes to the listeners added to it. */
public interface EventSource {
  void addListener(ChangeListener listener);
}
