/*
 * Listener with no behaviour; its constructor ignores the options passed in.
 */
package app.compat.resource;

public final class NoOpListener implements Listener{

    public NoOpListener(Options options) {}
}
