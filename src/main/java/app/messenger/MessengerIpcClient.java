/*
 * Manages one bound service connection and the requests sent over it, using an integer state
 * guarded by the instance lock. sendRequest queues a request and, from state 0, starts binding
 * with a 30-second timeout. When the service connects, a task on the host's executor sets state 2
 * and RequestDispatcher moves queued requests into activeRequests, keyed by id, and sends them.
 * Each sent request gets its own 30-second timeout, and the connection is unbound once nothing is
 * queued or active. An error or disconnection fails every queued and active request and leaves
 * state 4, after which sendRequest accepts nothing.
 */
package app.messenger;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.google.android.gms.cloudmessaging.zzq;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import javax.annotation.concurrent.GuardedBy;

import api.internal.Preconditions;

import app.compat.pending.LooperCallbackHandler;

import app.connection.ConnectionTracker;

public final class MessengerIpcClient
  implements ServiceConnection {

  /**
   * Owner supplying the context and the executor used for dispatch, connection callbacks and
   * timeouts.
   */
  public final MessengerIpcClient2 host;
  @GuardedBy("this")
  public final Queue<IpcRequest<?>> pendingRequests;
  @GuardedBy("this")
  public final SparseArray<IpcRequest<?>> activeRequests = new SparseArray();
  // 0 = not bound, 1 = binding, 2 = connected, 3 = unbound while idle, 4 = disconnected
  @GuardedBy("this")
  public int state;
  /**
   * Passed as replyTo on each outgoing message; its handler runs on the main looper.
   */
  public final Messenger messenger;
  /**
   * Set by ServiceConnectedTask before the state becomes 2; the dispatcher sends through it.
   */
  public IpcService service;

  public MessengerIpcClient(MessengerIpcClient2 ipcClient, MessengerIpc messengerIpc) {
    this.host = ipcClient;
    this.state = 0;
    this.messenger = new Messenger(new LooperCallbackHandler(Looper.getMainLooper(), new ReplyCallback(this)));
    this.pendingRequests = new ArrayDeque<IpcRequest<?>>();
  }

  /**
   * Same as disconnectWithError with no cause; the lock is reentrant, so already-synchronized
   * callers in this class can call it.
   */
  public final synchronized void disconnect(int errorCode, @Nullable String message) {
    this.disconnectWithError(errorCode, message, null);
  }

  public final synchronized void disconnectWithError(int statusCode, @Nullable String errorMessage, @Nullable Throwable error) {
    if (Log.isLoggable("MessengerIpcClient", 3)) {
      String valueOf = String.valueOf(errorMessage);
      new StringBuilder(valueOf.length() != 0 ? "Disconnected: ".concat(valueOf) : new String("Disconnected: "));
    }
    // State 0 throws because nothing was bound. States 1 and 2 unbind and fail all work, state 3
    // is already unbound so only the state changes, and state 4 does nothing, so a second
    // disconnect has no effect.
    switch (this.state) {
      case 0:
        throw new IllegalStateException();
      case 2:
        if (Log.isLoggable("MessengerIpcClient", 2)) {
        }
        // State 4 is set first so that a running dispatcher, which checks for state 2, stops on
        // its next pass.
        this.state = 4;
        ConnectionTracker.getInstance().unbindService(MessengerIpcClient2.getContext(this.host), this);
        // One failure value is shared by every outstanding request, queued or already sent.
        zzq zzq = new zzq(statusCode, errorMessage, error);
        Iterator iterator = this.pendingRequests.iterator();
        while (iterator.hasNext()) {
          IpcRequest ipcRequest = (IpcRequest) iterator.next();
          ipcRequest.fail(zzq);
        }
        this.pendingRequests.clear();
        int i = 0;
        while (i < this.activeRequests.size()) {
            IpcRequest ipcRequest = (IpcRequest)this.activeRequests.valueAt(i);
            ipcRequest.fail(zzq);
            i++;
        }
        this.activeRequests.clear();
        return;

      case 1:
        if (Log.isLoggable("MessengerIpcClient", 2)) {
        }
        this.state = 4;
        ConnectionTracker.getInstance().unbindService(MessengerIpcClient2.getContext(this.host), this);
        zzq zzq1 = new zzq(statusCode, errorMessage, error);
        Iterator iter1 = this.pendingRequests.iterator();
        while (iter1.hasNext()) {
          IpcRequest ipcRequest = (IpcRequest)iter1.next();
          ipcRequest.fail(zzq1);
        }
        this.pendingRequests.clear();
        int i1 = 0;
        while (i1 < this.activeRequests.size()) {
          IpcRequest ipcRequest = (IpcRequest)this.activeRequests.valueAt(i1);
          ipcRequest.fail(zzq1);
          i1++;
        }
        this.activeRequests.clear();
        return;

      case 3:
        this.state = 4;
        return;

      case 4:
        return;

    }
  }

  /**
   * Queued requests are sent by a task on the host's executor rather than inside the caller's
   * lock.
   */
  public final void startDispatch() {
    MessengerIpcClient2.getExecutor(this.host).execute(new RequestDispatcher(this));
  }

  /**
   * Scheduled 30 seconds after binding starts; if the connection has already left state 1 it does
   * nothing.
   */
  public final synchronized void onBindTimeout() {
    if (this.state == 1) {
      this.disconnect(1, "Timed out while binding");
    }
  }

  /**
   * Unbinds only when connected with nothing queued or active. The resulting state 3 makes later
   * sendRequest calls return false.
   */
  public final synchronized void closeIfIdle() {
    if (this.state == 2 && this.pendingRequests.isEmpty() && this.activeRequests.size() == 0) {
      if (Log.isLoggable("MessengerIpcClient", 2)) {}
      this.state = 3;
      ConnectionTracker.getInstance().unbindService(MessengerIpcClient2.getContext(this.host), this);
    }
  }

/**
 * If the request is no longer active, for example after a disconnect cleared the map, the timeout
 * is ignored.
 */
public final synchronized void onRequestTimeout(int requestId) {
        IpcRequest<?> ipcRequest = this.activeRequests.get(requestId);
        if (ipcRequest != null) {
            StringBuilder stringBuilder = new StringBuilder(31);
            stringBuilder.append("Timing out request: ");
            stringBuilder.append(requestId);
            String stringBuilder2 = stringBuilder.toString();
            Log.w("MessengerIpcClient", stringBuilder2);
            // Removed before failing so that closeIfIdle no longer counts it as active.
            this.activeRequests.remove(requestId);
            ipcRequest.fail(new zzq(3, "Timed out waiting for response", null));
            this.closeIfIdle();
        }
    }

  /**
   * Returns true when the request is queued; states 3 and 4 reject it and return false.
   */
  public final synchronized boolean sendRequest(IpcRequest<?> ipcRequest) {
    switch (this.state) {
      case 2:
        this.pendingRequests.add(ipcRequest);
        // Already connected, so a dispatcher starts right away.
        this.startDispatch();
        return true;
      case 1:
        // Binding is in progress; the request waits until ServiceConnectedTask starts dispatch.
        this.pendingRequests.add(ipcRequest);
        return true;
      case 0:
        this.pendingRequests.add(ipcRequest);
        Preconditions.checkState(this.state == 0);
        if (Log.isLoggable("MessengerIpcClient", 2)) {
        }
        this.state = 1;

        Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
        intent.setPackage("com.google.android.gms");
        try
        {
          // Flag 1 is Context.BIND_AUTO_CREATE. A false result fails the just-queued request
          // immediately through disconnect.
          if (!ConnectionTracker.getInstance().bindService(MessengerIpcClient2.getContext(this.host), intent, this, 1))
          {
            this.disconnect(0, "Unable to bind to service");
          }
          else
          {
            MessengerIpcClient2.getExecutor(this.host).schedule(this::onBindTimeout, 30L, TimeUnit.SECONDS);
          }

          // Returns true even when binding failed, because the request was accepted and then
          // failed through the disconnect.
          return true;
        }
        catch (SecurityException localSecurityException)
        {
          this.disconnectWithError(0, "Unable to bind to service", localSecurityException);
          return true;
        }

    }
    return false;
  }

  @MainThread
  @Override
  public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    if (Log.isLoggable("MessengerIpcClient", 2)) {}

    // Connection handling moves from the main thread to the host's executor, where it takes the
    // client lock.
    MessengerIpcClient2.getExecutor(this.host).execute(new ServiceConnectedTask(this, iBinder));
  }

  @MainThread
  @Override
  public final void onServiceDisconnected(ComponentName componentName) {
    if (Log.isLoggable("MessengerIpcClient", 2)) {}
    // Also runs on the host's executor, so it is handled in order with the other client tasks
    // submitted there.
    MessengerIpcClient2.getExecutor(this.host).execute(new ServiceDisconnectedTask(this));
  }
}
