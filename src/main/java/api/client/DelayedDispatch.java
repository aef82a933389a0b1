package api.client;

/**
 * Runs {@link ClientConnectionHandler#suspendClient} for the stored handler and index.
 */
public final class DelayedDispatch implements Runnable {
    public final ClientConnectionHandler owner;
    public final int index;

    public DelayedDispatch(ClientConnectionHandler owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        // The index is fixed at construction, so a delayed run acts on the value captured when it
        // was scheduled.
        ClientConnectionHandler.suspendClient(owner, index);
    }
}
