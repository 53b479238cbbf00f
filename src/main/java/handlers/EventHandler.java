package handlers;

/** Handles the events a scheduled job delivers. */
public interface EventHandler {
}
