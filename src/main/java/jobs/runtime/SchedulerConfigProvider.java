/*
 * Builds a SchedulingPolicy from a CaseAction with index 25 and a map from each Priority to a
 * DelayConfig. The first DelayConfig value is 30000 for DEFAULT, 1000 for HIGHEST and 86400000 for
 * VERY_LOW. The second is 86400000 for all three, and only VERY_LOW carries a flag. get throws if
 * any Priority constant has no entry, so the map must stay in step with the enum.
 */
package jobs.runtime;

import common.CaseAction;

import factory.Factory;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import priority.Priority;

import scheduling.DelayConfig;
import scheduling.JobFlag;
import scheduling.SchedulingPolicy;

public final class SchedulerConfigProvider implements Factory {

  @Override
  public final Object get() {
    CaseAction synchronizeModule = new CaseAction(25);

    Map<Priority, DelayConfig> configValues = new HashMap<>();
    // DEFAULT and HIGHEST share this one immutable empty set.
    Set<JobFlag> flags = Collections.emptySet();
    if (flags == null) {
      throw new NullPointerException("Null flags");
    }
    configValues.put(
        Priority.DEFAULT,
        new DelayConfig(
            30000L,
            86400000L,
            flags));
    if (flags == null) {
      throw new NullPointerException("Null flags");
    }
    configValues.put(
        Priority.HIGHEST,
        new DelayConfig(
            1000L,
            86400000L,
            flags));
    if (flags == null) {
      throw new NullPointerException("Null flags");
    }
    // VERY_LOW alone gets a flag set: an unmodifiable set holding just DEVICE_IDLE.
    Set<JobFlag> idleFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(JobFlag.DEVICE_IDLE)));
    if (idleFlags == null) {
      throw new NullPointerException("Null flags");
    }
    configValues.put(
        Priority.VERY_LOW,
        new DelayConfig(
            86400000L,
            86400000L,
            idleFlags));
    // Exactly three keys are put. The check passes only while Priority has at most three
    // constants, so adding a constant makes every get throw IllegalStateException until it is
    // configured above.
    if (configValues.keySet().size() < Priority.values().length) {
      throw new IllegalStateException("Not all priorities have been configured");
    }
    new HashMap<>();
    return new SchedulingPolicy(synchronizeModule, configValues);
  }
}
