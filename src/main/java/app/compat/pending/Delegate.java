package app.compat.pending;

/**
 * Marker type of the NoOpDispatcher constructor argument; DispatcherHolder passes null.
 */
public interface Delegate {
}
