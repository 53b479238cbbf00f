/*
 * Pairs an action with a map from priority to delay settings. The map is kept as passed, so a
 * priority it lacks looks up null.
 */
package scheduling;

import common.CaseAction;

import java.util.Map;

import priority.Priority;

/** The delay configuration of each priority, with the action the policy was built with. */
public final class SchedulingPolicy {
  public final CaseAction action;
  public final Map<Priority, DelayConfig> configs;

  public SchedulingPolicy(CaseAction action, Map<Priority, DelayConfig> configs) {
    this.action = action;
    this.configs = configs;
  }
}
