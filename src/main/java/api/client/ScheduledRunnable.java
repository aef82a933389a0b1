/*
 * Packages a deferred connection-completion step as a Runnable, so it can be posted or scheduled
 * and run later.
 */
package api.client;

/**
 * Runs {@link ClientConnectionHandler#completeConnectionFor} for the stored handler.
 */
public final class ScheduledRunnable implements Runnable {
	public final ClientConnectionHandler owner;

	public ScheduledRunnable(ClientConnectionHandler clientConnectionHandler) {
		owner = clientConnectionHandler;
	}

	@Override
	public final void run() {
		// The owner is passed as an argument to the static method.
		ClientConnectionHandler.completeConnectionFor(owner);
	}
}
