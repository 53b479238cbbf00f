/*
 * An immutable bundle: the constructor copies an enabled flag, a limit and three SourceMaker
 * callbacks into public final fields. SourceMaker has a single method, so a lambda can supply each
 * event source, as the dispatcher tests do.
 */
package spec;

import events.EventSource;

/** What a dispatcher is built from: its flags and the makers of its three event sources. */
public final class DispatchSpec {

  /** Makes one event source. */
  public interface SourceMaker {
    EventSource create();
  }

  public final boolean enabled;
  public final int limit;
  public final SourceMaker primary;
  public final SourceMaker secondary;
  public final SourceMaker tertiary;

  public DispatchSpec(boolean enabled, int limit, SourceMaker primary, SourceMaker secondary,
      SourceMaker tertiary) {
    this.enabled = enabled;
    this.limit = limit;
    this.primary = primary;
    this.secondary = secondary;
    this.tertiary = tertiary;
  }
}
