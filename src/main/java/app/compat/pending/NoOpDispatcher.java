/*
 * Dispatcher with no behaviour; its constructor ignores the delegate passed in.
 */
package app.compat.pending;

public final class NoOpDispatcher implements Dispatcher {

    public NoOpDispatcher(Delegate delegate) {}
}
