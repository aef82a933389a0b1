/*
 * Turns Android's binding callbacks into work on the ServiceConnector's Handler. Each callback
 * logs the component name and posts a task: ConnectedTask carries the received IBinder, and
 * UnbindTask carries nothing more. Connect and disconnect are therefore handled one after another
 * on that Handler's thread, in the order they arrive.
 */
package app.update2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Connection to the app update service; both events are handed to the connector's handler thread.
 */
public final class BindingConnection implements ServiceConnection {
    public final ServiceConnector connector;

    public BindingConnection(ServiceConnector connector, PlaceholderHolder placeholderHolder) {
        this.connector = connector;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        ServiceConnector.getLogger(connector).info("ServiceConnectionImpl.onServiceConnected(%s)", name);
        connector.getHandler().post(new ConnectedTask(this, binder));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        ServiceConnector.getLogger(connector).info("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
        connector.getHandler().post(new UnbindTask(this));
    }
}
