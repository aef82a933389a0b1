/*
 * Lets the foreground tracker hand state changes to the manager without touching its state
 * directly; the manager reacts later on its handler's thread.
 */
package api.client;

/**
 * Forwards foreground state changes to the manager's handler as message 1.
 */
public final class ConnectionStateListener implements ForegroundTracker.ForegroundListener {
    public final GoogleApiManager client;

    public ConnectionStateListener(GoogleApiManager clientConnectionHandler) {
        client = clientConnectionHandler;
    }

    @Override
    public final void notifyAvailability(boolean isForeground) {
        // The boolean is boxed into the message's obj field; the handler decides what code 1 does.
        GoogleApiManager.getHandler(client).sendMessage(GoogleApiManager.getHandler(client).obtainMessage(1, isForeground));
    }
}
