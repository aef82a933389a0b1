/*
 * Forwards a disconnect for the given component to the owner's MeasurementServiceClient through
 * the static handleServiceDisconnected, on whichever thread runs this task.
 */
package app.measurement2;

import android.content.ComponentName;

public final class ServiceDisconnectedTask implements Runnable {
    public final ComponentName component;
    public final ServiceConnection2 owner;

    public ServiceDisconnectedTask(ServiceConnection2 serviceConnection2, ComponentName componentName) {
        this.owner = serviceConnection2;
        this.component = componentName;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MeasurementServiceClient.handleServiceDisconnected(this.owner.client, this.component);
    }
}
