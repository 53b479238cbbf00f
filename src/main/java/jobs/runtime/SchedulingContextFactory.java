/*
 * Factory that returns a new SchedulingContext on each get call, reading every dependency from its
 * provider at that moment and casting it to the type the constructor expects. Holding providers
 * rather than values defers each lookup until get runs.
 */
package jobs.runtime;

import factory.Factory;

import handlers.EventHandler;

import inject.Source;

import java.util.concurrent.Executor;

import locking.Guard;

import scheduling.JobScheduler;

import storage.EventStorage;

import transport.JobSchedulerProvider;

public final class SchedulingContextFactory implements Factory {
  public final Source executorProvider;
  public final Source eventHandlerProvider;
  /**
   * Typed as JobSchedulerProvider while the others are plain Sources, but all five are read the
   * same way through get.
   */
  public final JobSchedulerProvider storeProvider;
  public final Source synchronizerProvider;
  public final Source workSchedulerProvider;

  public SchedulingContextFactory(Source executorProvider,
      Source eventHandlerProvider, JobSchedulerProvider storeProvider,
      Source synchronizerProvider, Source workSchedulerProvider) {
    this.executorProvider = executorProvider;
    this.eventHandlerProvider = eventHandlerProvider;
    this.storeProvider = storeProvider;
    this.synchronizerProvider = synchronizerProvider;
    this.workSchedulerProvider = workSchedulerProvider;
  }

  /**
   * Providers are called left to right in constructor-argument order. A provider returning the
   * wrong type fails here with ClassCastException, and no context is built.
   */
  @Override
  public final Object get() {
    return new SchedulingContext(
        (Executor) executorProvider.get(),
        (EventHandler) eventHandlerProvider.get(),
        (JobScheduler) storeProvider.get(),
        (EventStorage) synchronizerProvider.get(),
        (Guard) workSchedulerProvider.get());
  }
}
