/*
 * Conditions a job can wait for, collected in a DelayConfig's flag set.
 */
package scheduling;

/** A condition a scheduled job waits for. */
public enum JobFlag {
  DEVICE_IDLE
}
