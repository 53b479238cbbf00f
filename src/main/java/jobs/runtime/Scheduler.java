package jobs.runtime;

/** Runs scheduled jobs. */
public interface Scheduler {
}
