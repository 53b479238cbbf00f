/*
 * Immutable bundle of the executor, event handler, job scheduler, event storage and guard used for
 * scheduling; it holds them and adds no behavior. SchedulingContextFactory builds one from its
 * providers.
 */
package jobs.runtime;

import handlers.EventHandler;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import locking.Guard;

import scheduling.JobScheduler;

import storage.EventStorage;

import transport.DeliveryRuntime;

public final class SchedulingContext implements Scheduler {
  /**
   * Named after DeliveryRuntime rather than this class, so records logged here fall under that
   * logger name and its level and handler settings.
   */
  public static final Logger logger = Logger.getLogger(DeliveryRuntime.class.getName());

  public final Executor executor;

  public final EventHandler eventHandler;

  public final JobScheduler store;

  public final EventStorage synchronizer;

  public final Guard workScheduler;

  public SchedulingContext(Executor executor, EventHandler eventHandler, JobScheduler store,
      EventStorage synchronizer, Guard workScheduler) {
    this.executor = executor;
    this.eventHandler = eventHandler;
    this.store = store;
    this.synchronizer = synchronizer;
    this.workScheduler = workScheduler;
  }
}
