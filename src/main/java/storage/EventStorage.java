package storage;

/** Stores events until a scheduled job delivers them. */
public interface EventStorage {
}
