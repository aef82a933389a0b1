/*
 * Runnable that asks the dispatcher's session store whether the session key captured at
 * construction is stale, and clears stale entries only if it is. It reaches the store through the
 * dispatcher's measurement context.
 */
package app.measurement2;

public final class ClearStaleTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final String sessionKey;

    public ClearStaleTask(EventDispatcher dispatcher, String sessionKey) {
        this.dispatcher = dispatcher;
        this.sessionKey = sessionKey;
    }

    @Override
    public final void run() {
        BaseComponent component = this.dispatcher;
        String key = this.sessionKey;
        if (component.measurement.getSessionStore().isStale(key)) {
            component.measurement.getSessionStore().clearStale();
        }
    }
}
