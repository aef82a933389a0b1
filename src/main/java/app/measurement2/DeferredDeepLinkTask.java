/*
 * Runs one attempt at getting a deferred deep link. It counts attempts in preferences and either
 * starts a fetch through the runtime or gives up and marks the link as retrieved, so later runs
 * stop.
 */
package app.measurement2;

public final class DeferredDeepLinkTask implements Runnable {
    public final EventDispatcher owner;

    public DeferredDeepLinkTask(EventDispatcher essence) {
        this.owner = essence;
    }

    @Override
    public final void run() {
        BaseComponent component = this.owner;
        component.reset();

        if(!component.runtime.getPreferences().deepLinkRetrieved.get()) {
            long time = component.runtime.getPreferences().deepLinkAttempts.get();
            // The count is stored before the fetch starts, so a fetch that never finishes still
            // uses up an attempt.
            component.runtime.getPreferences().deepLinkAttempts.set(1 + time);
            component.runtime.beforeDeepLinkFetch();
            // give up after five attempts
            if(time >= 5) {
                component.runtime.getLogger().alert().log("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
                component.runtime.getPreferences().deepLinkRetrieved.set(true);
            } else {
                component.runtime.fetchDeferredDeepLink();
            }
        } else {
            component.runtime.getLogger().info().log("Deferred Deep Link already retrieved. Not fetching again.");
        }
    }
}
