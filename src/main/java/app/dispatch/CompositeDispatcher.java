/*
 * Builds three event sources from a dispatch spec, registers each with the source registry, and
 * subscribes itself to all three. A change reported by any source fans out through onChanged to
 * every listener added with addListener, called in the order they were added. bind has an empty
 * body, and limit and enabled are only copied from the spec here.
 */
package app.dispatch;

import events.ChangeListener;
import events.EventSource;

import java.util.ArrayList;
import java.util.List;

import registry.SourceRegistry;

import spec.DispatchSpec;

public final class CompositeDispatcher implements Component, ChangeListener {

  public final EventSource primaryHandler;
  public final EventSource secondaryHandler;
  public final EventSource tertiaryHandler;
  public final int limit;
  public final boolean enabled;
  /**
   * Raw list filled here only through addListener. onChanged casts each element back to
   * ChangeListener, so anything else placed in this public list fails with ClassCastException when
   * a change is dispatched.
   */
  public final ArrayList listeners = new ArrayList();

  public CompositeDispatcher(SourceRegistry registry, DispatchSpec spec) {
    this.enabled = spec.enabled;
    this.limit = spec.limit;

    this.primaryHandler = spec.primary.create();
    this.secondaryHandler = spec.secondary.create();
    this.tertiaryHandler = spec.tertiary.create();

    registry.register(this.primaryHandler);
    registry.register(this.secondaryHandler);
    registry.register(this.tertiaryHandler);

    // Subscription starts only after all three sources are created and registered.
    this.primaryHandler.addListener(this);
    this.secondaryHandler.addListener(this);
    this.tertiaryHandler.addListener(this);
  }

  @Override
  public final void onChanged() {
      // Forwards the change to every registered listener
      for (int i = 0; i < this.listeners.size(); i++) {
          ((ChangeListener) this.listeners.get(i)).onChanged();
      }
  }

  @Override
  public final void bind(List eventIds, List failedEvents) {
  }

  public final void addListener(ChangeListener listener) {
    listeners.add(listener);
  }
}
