/*
 * The delegate contract for measurement calls: events, timing by ad unit, user properties and app
 * ids. The maps and lists are raw types, so callers cast their contents.
 */
package app.measurement2;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * The measurement calls a delegate answers; MeasurementProxy forwards each one to the api it wraps.
 */
public interface MeasurementApi {
    Map getUserProperties(String origin, String prefix, boolean includeInternal);

    long getCurrentTimeMillis();

    int getUserPropertyNameLimit(String origin);

    void logEvent(String origin, String name, Bundle params);

    void beginTiming(String adUnitId);

    String getAppId();

    String getAppInstanceId();

    void endTiming(String adUnitId);

    List getConditionalUserProperties(String name, String prefix);

    String getGmpAppId();

    String getCurrentScreenName();

    void setDefaultEventParameters(Bundle params);

    void logInternalEvent(String origin, String name, Bundle params);
}
