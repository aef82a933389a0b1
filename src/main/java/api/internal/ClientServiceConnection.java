/*
 * Receives the bind and unbind events of an Android service connection and passes them to the
 * owning GmsClient. On connect it stores a broker for the binder under the client's broker lock,
 * then posts a message tagged with this connection's id. On disconnect it clears the broker under
 * the same lock and posts message 6.
 */
package api.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.VisibleForTesting;

/**
 * @brief Connection to an Android service.
 */
@VisibleForTesting
public final class ClientServiceConnection implements ServiceConnection {

    public final int connectionId;

    public final GmsClient client;

    public ClientServiceConnection(GmsClient client, int connectionId) {
        this.client = client;
        this.connectionId = connectionId;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // A null binder counts as a failed bind: the client gets a retry message with code 16 and
        // no broker is stored.
        if (service == null) {
            GmsClient.sendRetryMessage(this.client, 16);
            return;
        }

        synchronized (GmsClient.getBrokerLock(this.client)) {
            IInterface broker = service.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            // The in-process object is used directly when it implements GetServiceCallback; any
            // other binder is wrapped in a ServiceBrokerProxy.
            GmsClient.setServiceBroker(this.client,
                    broker != null && broker instanceof GetServiceCallback ? (GetServiceCallback) broker : new ServiceBrokerProxy(service));
        }
        this.client.sendErrorMessage(0, null, this.connectionId);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        synchronized (GmsClient.getBrokerLock(this.client)) {
            GmsClient.setServiceBroker(this.client, null);
        }
        this.client.handler.sendMessage(this.client.handler.obtainMessage(6, this.connectionId, 1));
    }

}
