package app.compat.pending;

/**
 * What DispatcherHolder holds; NoOpDispatcher is the default that does nothing.
 */
public interface Dispatcher {
}
