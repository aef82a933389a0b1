/*
 * Holds a shared no-op Listener and a volatile current listener, initialised to that no-op.
 */
package app.compat.resource;

public final class ListenerHolder {

    public static final Listener noOpListener = new NoOpListener(null);
    public static volatile Listener current;

    static {
        current = noOpListener;
    }

    public static Listener getCurrent() {
        return current;
    }
}
