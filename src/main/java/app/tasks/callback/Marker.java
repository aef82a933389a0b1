package app.tasks.callback;

/**
 * Marker interface.
 */
public interface Marker {}
