/*
 * Holds the scheduling policy it was built with and no other state.
 */
package scheduling;

/** Schedules jobs under a scheduling policy. */
public final class JobScheduler {
  public final SchedulingPolicy policy;

  public JobScheduler(SchedulingPolicy policy) {
    this.policy = policy;
  }
}
