/*
 * Declares a single binding call that takes raw lists of event ids and failures.
 */
package app.dispatch;

import java.util.List;

/** A part that is bound to the ids of the events it handles and a list to collect failures in. */
public interface Component {
  void bind(List eventIds, List failedEvents);
}
