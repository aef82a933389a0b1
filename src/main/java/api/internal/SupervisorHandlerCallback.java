/*
 * Handles two kinds of delayed message against ApiConnectionManager's connection map, which is
 * keyed by ServiceConnectionSpec. A message with what 0 unbinds and removes an entry if its
 * connection is idle. A message with what 1 treats a connection still in state 3 as timed out and
 * forces a disconnect. Both paths lock the map itself, so the lookup and any change happen under
 * one lock. Other what values return false.
 */
package api.internal;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class SupervisorHandlerCallback implements Handler.Callback {
    public final ApiConnectionManager supervisor;

    public SupervisorHandlerCallback(ApiConnectionManager supervisor, EmptyTypeB emptytype) {
        this.supervisor = supervisor;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        if (what != 0) {
            if (what != 1) {
                return false;
            }
            // The service connection did not report back in time.
            synchronized (ApiConnectionManager.getConnections(this.supervisor)) {
                ServiceConnectionSpec connectionSpec = (ServiceConnectionSpec) message.obj;
                ServiceBindingConnection connection = (ServiceBindingConnection) ApiConnectionManager.getConnections(this.supervisor).get(connectionSpec);
                // Only state 3 counts as still waiting; in any other state the timeout is ignored.
                if (connection != null && connection.getState() == 3) {
                    Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback " + connectionSpec, new Exception());
                    ComponentName componentName = connection.getComponentName();
                    // The component name falls back from the connection's, to the spec's, to one
                    // built from the spec's package name with class "unknown".
                    if (componentName == null) {
                        componentName = connectionSpec.getComponentName();
                    }
                    if (componentName == null) {
                        String packageName = connectionSpec.getPackageName();
                        Preconditions.checkNotNull(packageName);
                        componentName = new ComponentName(packageName, "unknown");
                    }
                    // Delivers the disconnect callback with that name.
                    connection.onServiceDisconnected(componentName);
                }
                // Returns true whether or not an entry matched, so the message always counts as
                // handled.
                return true;
            }
        } else {
            synchronized (ApiConnectionManager.getConnections(this.supervisor)) {
                ServiceConnectionSpec connectionSpec2 = (ServiceConnectionSpec) message.obj;
                ServiceBindingConnection connection2 = (ServiceBindingConnection) ApiConnectionManager.getConnections(this.supervisor).get(connectionSpec2);
                // The check runs at delivery time, so an entry whose isIdle() is false then stays
                // in the map.
                if (connection2 != null && connection2.isIdle()) {
                    // Unbinding is skipped when the connection is not bound, but the entry is
                    // removed either way.
                    if (connection2.isBound()) {
                        connection2.unbind("GmsClientSupervisor");
                    }
                    ApiConnectionManager.getConnections(this.supervisor).remove(connectionSpec2);
                }
                return true;
            }
        }
    }
}
