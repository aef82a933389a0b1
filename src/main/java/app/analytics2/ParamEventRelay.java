/*
 * Owns the callback that a ParamEventListener reads and hands that listener to the bridge's
 * registerListener inside its constructor; unlike the filtered relay, it keeps no name set.
 */
package app.analytics2;

import app.analytics.AnalyticsBridge;
import com.google.firebase.analytics.connector.AnalyticsConnector;

public final class ParamEventRelay {
    public final ParamEventListener listener;
    public final AnalyticsBridge connector;
    public final AnalyticsConnector.AnalyticsConnectorListener callback;

    public ParamEventRelay(AnalyticsBridge connector, AnalyticsConnector.AnalyticsConnectorListener callback) {
        this.callback = callback;
        this.connector = connector;
        this.listener = new ParamEventListener(this);
        connector.registerListener(listener);
    }

    /**
     * Static accessor through which the listener reaches the callback.
     */
    public static AnalyticsConnector.AnalyticsConnectorListener getCallback(ParamEventRelay relay) {
        return relay.callback;
    }
}
