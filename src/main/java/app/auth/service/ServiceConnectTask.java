/*
 * Runnable that takes a delivered Binder and either wraps it in a ServiceStub and marks the
 * ServiceClient connected, or reports an error to it.
 */
package app.auth.service;

import android.os.IBinder;
import android.os.RemoteException;

public final class ServiceConnectTask implements Runnable {
    public final ServiceClient client;
    public final IBinder binder;

    @Override
    public final void run() {
        ServiceClient serviceClient = client;
        IBinder binder = this.binder;
        // Holding the client's lock makes the service, state and callback change atomic with
        // respect to other code synchronized on the same client.
        synchronized (serviceClient) {
            if (binder != null) {
                try {
                    serviceClient.service = new ServiceStub(binder);
                } catch (RemoteException e) {
                    serviceClient.onError(0, e.getMessage());
                    return;
                }
                // State 2 is set only after the stub exists and before onConnected runs.
                serviceClient.state = 2;
                serviceClient.onConnected();
            } else {
                serviceClient.onError(0, "Null service connection");
            }
        }
    }

    public ServiceConnectTask(ServiceClient client, IBinder binder) {
        this.client = client;
        this.binder = binder;
    }
}
