/*
 * Tracks one binding to a service for an ApiConnectionManager and fans its connection events out
 * to registered ServiceConnections. bind asks the owner's broker to bind and, on success, posts a
 * delayed handler message 1 keyed by the spec; connect, disconnect and unbind each remove that
 * message. The state field is 2 after construction, a failed bind, unbind or disconnect; it is 3
 * while a bind is pending and 1 once connected. Connection callbacks run under the owner's lock
 * and record the latest binder and component name.
 */
package api.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import app.util.BuildVersion;

/**
 * Connection to a bound service that forwards connection events to the registered
 * ServiceConnections.
 */
public final class ServiceBindingConnection implements ServiceConnection, BindingCallbacks {

    public final ApiConnectionManager owner;
    public final ServiceConnectionSpec key;
    public int state;
    public boolean bound;
    /**
     * Maps each caller's ServiceConnection to the ServiceConnection that receives forwarded
     * events; only the values are called back.
     */
    public final Map connections;
    public ComponentName componentName;
    @Nullable
    public IBinder binder;

    public ServiceBindingConnection(ApiConnectionManager apiConnectionManager, ServiceConnectionSpec serviceConnectionSpec) {
        this.owner = apiConnectionManager;
        key = serviceConnectionSpec;
        connections = new HashMap();
        state = 2;
    }

    public final boolean hasNoConnections() {
        return connections.isEmpty();
    }

    public final int getState() {
        return this.state;
    }

    public final ComponentName getComponentName() {
        return componentName;
    }

    @Nullable
    public final IBinder getBinder() {
        return binder;
    }

    public final void addConnection(ServiceConnection serviceConnection, ServiceConnection serviceConnection2, String str) {
        connections.put(serviceConnection, serviceConnection2);
    }

    public final void removeConnection(ServiceConnection serviceConnection, String str) {
        connections.remove(serviceConnection);
    }

    public final void bind(String str, @Nullable Executor executor) {
        state = 3;
        // The current policy is saved so the finally block restores it even if the bind call
        // throws.
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        if (BuildVersion.isAtLeastSdk()) {
            // When BuildVersion.isAtLeastSdk holds, unsafe intent launches are permitted for the
            // duration of the bind call only.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(vmPolicy).permitUnsafeIntentLaunch().build());
        }
        try {
            boolean bindSuccessful = ApiConnectionManager.getBroker(owner).bind(ApiConnectionManager.getClientKey(owner), str, key.getServiceName(ApiConnectionManager.getClientKey(owner)), this, 4225, executor);
            this.bound = bindSuccessful;
            if (bindSuccessful) {
                Message message = ApiConnectionManager.getHandler(owner).obtainMessage(1, key);
                // The message is delayed by the owner's retry delay and is cancelled if the
                // service connects or disconnects first.
                ApiConnectionManager.getHandler(owner).sendMessageDelayed(message, ApiConnectionManager.getRetryDelay(owner));
            } else {
                state = 2;
                try {
                    // After a failed bind, the broker is still asked to unbind this connection,
                    // and an IllegalArgumentException from that call is ignored.
                    ApiConnectionManager.getBroker(owner).unbind(ApiConnectionManager.getClientKey(owner), this);
                } catch (IllegalArgumentException ignored) {
                }
            }
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    public final void unbind(String str) {
        ServiceConnectionSpec serviceConnectionSpec = key;
        ApiConnectionManager.getHandler(owner).removeMessages(1, serviceConnectionSpec);
        ApiConnectionManager.getBroker(owner).unbind(ApiConnectionManager.getClientKey(owner), this);
        bound = false;
        state = 2;
    }

    public final boolean containsConnection(ServiceConnection serviceConnection) {
        return connections.containsKey(serviceConnection);
    }

    public final boolean isBound() {
        return bound;
    }

    @Override
    public final void onBindingDied(ComponentName componentName) {
        // A dead binding is handled exactly like a disconnect: the binder is cleared, listeners
        // are told and state goes back to 2.
        onServiceDisconnected(componentName);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (ApiConnectionManager.getLock(owner)) {
            ApiConnectionManager.getHandler(owner).removeMessages(1, key);
            this.binder = iBinder;
            this.componentName = componentName;
            Iterator it = connections.values().iterator();
            while (it.hasNext()) {
                ((ServiceConnection) it.next()).onServiceConnected(componentName, iBinder);
            }
            // State becomes 1 only after every forwarded listener has returned.
            state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (ApiConnectionManager.getLock(owner)) {
            ApiConnectionManager.getHandler(owner).removeMessages(1, key);
            this.binder = null;
            this.componentName = componentName;
            Iterator it = connections.values().iterator();
            while (it.hasNext()) {
                ((ServiceConnection) it.next()).onServiceDisconnected(componentName);
            }
            state = 2;
        }
    }
}
