package locking;

/** Guards work that must not run at the same time. */
public interface Guard {
}
