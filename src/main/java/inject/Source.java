/*
 * Hands out untyped values, so callers cast the result of get to the type they expect.
 */
package inject;

/** Hands out a value each time it is asked. */
public interface Source {
  Object get();
}
