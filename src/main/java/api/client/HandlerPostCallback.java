package api.client;

import api.internal.GmsClient;

/**
 * 
 *         Callback that, when completed, posts a {@link SignOutDisconnectTask} to the manager's handler.
 */
public final class HandlerPostCallback implements GmsClient.CompletionCallback {
    public final ClientConnectionHandler owner;

    public HandlerPostCallback(ClientConnectionHandler subscriptionTokenSupplier) {
        this.owner = subscriptionTokenSupplier;
    }

    @Override
    public final void onComplete() {
        // Work is posted to the manager's handler instead of being done here, so it runs on that
        // handler's thread whatever thread completes the callback.
        GoogleApiManager.getHandler(owner.manager).post(new SignOutDisconnectTask(this));
    }
}
