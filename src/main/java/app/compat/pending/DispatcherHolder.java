/*
 * Keeps a shared no-op Dispatcher and a volatile current one, which starts as that no-op.
 */
package app.compat.pending;

public final class DispatcherHolder {

    public static final Dispatcher noOp;
    public static volatile Dispatcher current;

    static {
        noOp = new NoOpDispatcher(null);
        current = noOp;
    }

    public static Dispatcher getCurrent() {
        return current;
    }
}
