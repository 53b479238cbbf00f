/*
 * Holds a priority's delays in milliseconds and the conditions a job waits for. The fields are
 * final, and the flag set is kept as passed.
 */
package scheduling;

import java.util.Set;

/** The delays of one priority: the usual delay, the longest allowed delay, and the job's flags. */
public final class DelayConfig {
  public final long delayMillis;
  public final long maxDelayMillis;
  public final Set<JobFlag> flags;

  public DelayConfig(long delayMillis, long maxDelayMillis, Set<JobFlag> flags) {
    this.delayMillis = delayMillis;
    this.maxDelayMillis = maxDelayMillis;
    this.flags = flags;
  }
}
