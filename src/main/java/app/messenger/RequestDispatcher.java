/*
 * Runnable that moves requests from the client's queue into its active map and sends each one as a
 * Message to the bound service. Each pass holds the client lock only while it picks the next
 * request and schedules that request's 30-second timeout. It then builds and sends the message
 * outside the lock.
 */
package app.messenger;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public final class RequestDispatcher
  implements Runnable {

  public final MessengerIpcClient client;

  public RequestDispatcher(MessengerIpcClient ipcClient) {
    this.client = ipcClient;
  }

  @Override
  public final void run() {
    MessengerIpcClient client = this.client;

    // Sends queued requests until the queue is empty or the client leaves the connected state.
    while (true) {
      IpcRequest pendingRequest = null;

      synchronized (client) {
        // Stops once a disconnect or idle close has moved the client out of state 2.
        if (client.state != 2) {
          return;
        }
        if (client.pendingRequests.isEmpty()) {
          // An empty queue ends the run and unbinds if no request is still active.
          client.closeIfIdle();
          return;
        }
        pendingRequest = (IpcRequest) client.pendingRequests.poll();
        // Registered as active before sending, so a timeout can find it by id even if the send is
        // slow.
        client.activeRequests.put(pendingRequest.id, pendingRequest);
        MessengerIpcClient2.getExecutor(client.host).schedule(new RequestTimeoutTask(client, pendingRequest), 30L, TimeUnit.SECONDS);
      }

      if (Log.isLoggable("MessengerIpcClient", 3)) {
        String valueOf = String.valueOf(pendingRequest);

        new StringBuilder(valueOf.length() + 8).append("Sending ").append(valueOf);
      }

      Context context = MessengerIpcClient2.getContext(client.host);
      Messenger messenger = client.messenger;
      // what carries the request's code, arg1 its id and replyTo the client's messenger. The
      // bundle adds the one-way flag, the calling package name and the request data.
      Message message = Message.obtain();
      message.what = pendingRequest.what;
      message.arg1 = pendingRequest.id;
      message.replyTo = messenger;
      Bundle bundle = new Bundle();
      bundle.putBoolean("oneWay", pendingRequest.isOneWay());
      bundle.putString("pkg", context.getPackageName());
      bundle.putBundle("data", pendingRequest.data);
      message.setData(bundle);

      try {
        IpcService ipcService = client.service;
        ipcService.send(message);
      }
      catch (RemoteException e) {
        // A failed send disconnects the client, which fails every request including this one. The
        // next pass then sees state 4 and returns.
        client.disconnect(2, e.getMessage());
      }
    }
  }
}
