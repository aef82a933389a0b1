/*
 * Follows the same steps as ServiceConnectedTask but logs at info level with "Connected to remote
 * service". It clears the connecting flag under the owner's lock and passes the connection on
 * unless the client is already connected.
 */
package app.measurement2;

public final class ServiceReconnectedTask implements Runnable {
    public final MeasurementServiceInterface connection;
    public final ServiceConnection2 owner;

    public ServiceReconnectedTask(ServiceConnection2 serviceConnection2, MeasurementServiceInterface connection) {
        this.owner = serviceConnection2;
        this.connection = connection;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (this.owner) {
            ServiceConnection2.setConnecting(this.owner, false);
            if (!this.owner.client.isConnected()) {
                this.owner.client.measurement.getLogger().info().log("Connected to remote service");
                this.owner.client.handleServiceConnected(this.connection);
            }
        }
    }
}
