/*
 * Completes a service connection. Under the owner's lock it clears the connecting flag, then logs
 * and hands the new connection to the client, but only if the client is not already connected. A
 * connection that arrives while one is already held is ignored.
 */
package app.measurement2;

public final class ServiceConnectedTask implements Runnable {
    public final MeasurementServiceInterface connection;
    public final ServiceConnection2 owner;

    public ServiceConnectedTask(ServiceConnection2 serviceConnection2, MeasurementServiceInterface connection) {
        this.owner = serviceConnection2;
        this.connection = connection;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (this.owner) {
            ServiceConnection2.setConnecting(this.owner, false);
            if (!this.owner.client.isConnected()) {
                this.owner.client.measurement.getLogger().verbose().log("Connected to service");
                this.owner.client.handleServiceConnected(this.connection);
            }
        }
    }
}
