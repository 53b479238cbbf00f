/*
 * Three urgency levels, used as keys of the per-priority delay map.
 */
package priority;

/** How urgently a job should run. */
public enum Priority {
  DEFAULT,
  HIGHEST,
  VERY_LOW
}
