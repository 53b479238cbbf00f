/*
 * Each get() asks policySource for a value, casts it to SchedulingPolicy and wraps it in a fresh
 * JobScheduler, so callers never share a scheduler; a value of another type fails with
 * ClassCastException.
 */
package transport;

import inject.Source;

import scheduling.JobScheduler;
import scheduling.SchedulingPolicy;

/** Makes a new JobScheduler on every get(), under the policy its policy source gives. */
public final class JobSchedulerProvider implements Source {
  public final Source policySource;

  public JobSchedulerProvider(Source policySource) {
    this.policySource = policySource;
  }

  @Override
  public final Object get() {
    return new JobScheduler((SchedulingPolicy) policySource.get());
  }
}
