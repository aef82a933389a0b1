/*
 * Passes bridge events whose names are in the relay's set on to the relay's callback as message
 * code 2, carrying a single "events" string.
 */
package app.analytics2;

import android.os.Bundle;

import app.analytics.AnalyticsBridge;
import com.google.firebase.analytics.connector.internal.zzc;

public final class FilteredEventListener implements AnalyticsBridge.OnEventListener {

    public FilteredEventListener(FilteredEventRelay relay) {
        this.relay = relay;
    }

    // Forwards only events whose name the relay has registered.
    @Override
    public final void onEvent(String origin, String name, Bundle bundle, long timestampMillis) {
        if (!relay.eventNames.contains(name)) {
            return;
        }
        // Only the string that zzc.zzc returns for the name is sent; the event's own bundle is not
        // included.
        Bundle bundle1 = new Bundle();
        bundle1.putString("events", zzc.zzc(name));
        FilteredEventRelay.getCallback(relay).onMessageTriggered(2, bundle1);
    }

    public final FilteredEventRelay relay;
}
