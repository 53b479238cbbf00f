/*
 * Receives each event source a component creates, with one register call per source.
 */
package registry;

import events.EventSource;

/** Keeps track of the event sources a component has created. */
public interface SourceRegistry {
  void register(EventSource source);
}
