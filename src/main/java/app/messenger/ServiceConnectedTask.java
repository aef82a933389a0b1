/*
 * Runs the connection callback's work on the executor. Under the client lock it wraps the binder,
 * marks the client connected and starts sending the queued requests.
 */
package app.messenger;

import android.os.IBinder;
import android.os.RemoteException;

public final class ServiceConnectedTask
  implements Runnable {

  public final MessengerIpcClient client;
  public final IBinder binder;

  public ServiceConnectedTask(MessengerIpcClient ipcClient, IBinder iBinder) {
    this.client = ipcClient;
    this.binder = iBinder;
  }

  @Override
  public final void run() {
    MessengerIpcClient client = this.client;
    IBinder iBinder = this.binder;

    synchronized (client) {
      // A null binder or an IpcService constructor that throws disconnects with code 0, failing
      // every queued request.
      if (iBinder != null) {
        try {
          client.service = new IpcService(iBinder);
        }
        catch (RemoteException e) {
          client.disconnect(0, e.getMessage());

          return;
        }
          client.state = 2;
          client.startDispatch();
          return;
      }
        client.disconnect(0, "Null service connection");
    }
  }
}
