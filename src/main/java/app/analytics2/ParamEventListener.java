/*
 * Passes bridge events on to the relay's callback as message code 3, packing the name, the
 * timestamp and the original parameter bundle into a new bundle.
 */
package app.analytics2;

import android.os.Bundle;

import app.analytics.AnalyticsBridge;
import com.google.firebase.analytics.connector.internal.zzc;

public final class ParamEventListener implements AnalyticsBridge.OnEventListener {

    public final ParamEventRelay relay;

    public ParamEventListener(ParamEventRelay relay) {
        this.relay = relay;
    }

    // Forwards allowed events with their parameters, skipping those from the "crash" origin.
    @Override
    public final void onEvent(String origin, String name, Bundle bundle, long timestampMillis) {
        // A null origin is also dropped, and the name must pass zzc.zzk, so events that fail that
        // check never reach the callback.
        if (origin == null || origin.equals("crash") || !zzc.zzk(name)) {
            return;
        }
        Bundle bundle1 = new Bundle();
        bundle1.putString("name", name);
        bundle1.putLong("timestampInMillis", timestampMillis);
        bundle1.putBundle("params", bundle);
        ParamEventRelay.getCallback(relay).onMessageTriggered(3, bundle1);
    }

}
