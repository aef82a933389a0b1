/*
 * Thin receiver that hands every broadcast, with its context and intent, to the owning registry's
 * onReceive, so the registry can register and unregister it as a single object.
 */
package app.update2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver that forwards every broadcast to its registry.
 */
public final class BroadcastForwarder extends BroadcastReceiver {
    public final BroadcastListenerRegistry registrar;

    public BroadcastForwarder(BroadcastListenerRegistry registrar, PlaceholderHolder placeholderHolder) {
        this.registrar = registrar;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        registrar.onReceive(context, intent);
    }
}
