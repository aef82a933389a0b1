/*
 * Owns the name set and the callback that a FilteredEventListener reads, and hands that listener
 * to the bridge's registerListener as soon as it is constructed.
 */
package app.analytics2;

import java.util.HashSet;
import java.util.Set;

import app.analytics.AnalyticsBridge;
import com.google.firebase.analytics.connector.AnalyticsConnector;

public final class FilteredEventRelay {
    public final FilteredEventListener listener;
    public final AnalyticsBridge connector;
    public final Set eventNames;
    public final AnalyticsConnector.AnalyticsConnectorListener callback;

    public FilteredEventRelay(AnalyticsBridge connector, AnalyticsConnector.AnalyticsConnectorListener callback) {
        this.callback = callback;
        this.connector = connector;
        this.listener = new FilteredEventListener(this);
        connector.registerListener(listener);
        // The set starts empty, so nothing is forwarded until names are added through this public
        // field.
        this.eventNames = new HashSet();
    }

    public static AnalyticsConnector.AnalyticsConnectorListener getCallback(FilteredEventRelay relay) {
        return relay.callback;
    }
}
