/*
 * Registers through BroadcastListenerRegistry for the install status action. For each broadcast
 * about this app, it builds an InstallState from the extras and passes it to notifyListeners.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.play.core.install.InstallState;

import app.update2.BroadcastListenerRegistry;
import app.update2.PrefixedLogger;

/**
 * Turns the Play Store's install status broadcasts for this app into InstallState updates for the
 * registered listeners.
 */
public final class InstallStateListenerRegistry extends BroadcastListenerRegistry {
    public InstallStateListenerRegistry(Context context) {
        // The filter matches on the action alone; the package is checked later, in onReceive.
        super(new PrefixedLogger("AppUpdateListenerRegistry"),
                new IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS"), context);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String packageName = context.getPackageName();
        // Broadcasts naming another package are logged and dropped, and so are broadcasts with no
        // package.name extra, since equals then returns false.
        if (!packageName.equals(intent.getStringExtra("package.name"))) {
            logger.debug("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s",
                    intent.getStringExtra("package.name"));
            return;
        }
        logger.debug("List of extras in received intent:");
        // Every extra is logged at debug level before the state is built.
        for (String key : intent.getExtras().keySet()) {
            logger.debug("Key: %s; value: %s", key, intent.getExtras().get(key));
        }
        // Missing extras default to 0, so an empty broadcast gives install status 0, zero bytes
        // and error code 0.
        InstallState state = InstallState.zza(intent.getIntExtra("install.status", 0),
                intent.getLongExtra("bytes.downloaded", 0L),
                intent.getLongExtra("total.bytes.to.download", 0L),
                intent.getIntExtra("error.code", 0),
                intent.getStringExtra("package.name"));
        logger.debug("ListenerRegistryBroadcastReceiver.onReceive: %s", state);
        notifyListeners(state);
    }
}
