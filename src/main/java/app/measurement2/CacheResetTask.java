/*
 * Sets the owner client's service to null through the static setService, then asks the client to
 * reconnect, in that order.
 */
package app.measurement2;

public final class CacheResetTask implements Runnable {
    public final ServiceConnection2 owner;

    public CacheResetTask(ServiceConnection2 serviceConnection2) {
        this.owner = serviceConnection2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MeasurementServiceClient.setService(this.owner.client, null);
        MeasurementServiceClient.reconnect(this.owner.client);
    }
}
