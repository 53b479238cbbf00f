/*
 * Exposes Kotlin's lazy to Java: the initializer runs once, under a lock, on first access, and
 * later reads reuse its value.
 */
package lazy;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Kotlin lazy values for Java callers. */
public final class Lazies {
  private Lazies() {
  }

  /** A synchronized lazy value that runs the initializer on its first use. */
  public static <T> Lazy<T> of(Function0<? extends T> initializer) {
    return LazyKt.lazy(initializer);
  }
}
