/*
 * Implements MeasurementApi over an AppContext. Most calls forward unchanged to the AppMeasurement
 * captured at construction. Time and timing calls go instead to the context's time source, clock
 * and timing tracker. Both fields are final and assigned once in the constructor.
 */
package app.measurement;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

import api.internal.Preconditions;

import app.measurement2.AppContext;
import app.measurement2.AppMeasurement;

/**
 * Adapter from the delegate interface to the app measurement delegate.
 *
 */
public final class MeasurementDelegate extends BaseMeasurementDelegate {

    /**
     * Captured once from the context; most forwarding methods use this field instead of asking the
     * context again.
     */
    public final AppMeasurement appMeasurement;

    public MeasurementDelegate(@NonNull AppContext context) {
        super(null);
        Preconditions.checkNotNull(context);
        this.appContext = context;
        this.appMeasurement = context.getAppMeasurement();
    }
    public final AppContext appContext;

    @Override
    public final Map getUserProperties(String str, String str2, boolean z) {
        return appMeasurement.getUserProperties(str, str2, z);
    }
    @Override
    public final long getCurrentTimeMillis() {
        return appContext.getTimeSource().currentTimeMillis();
    }
    @Override
    public final int getUserPropertyNameLimit(String str) {
        // Runs the name check on appMeasurement only for its side effects and returns the fixed
        // limit 25 whatever name is given.
        appMeasurement.checkUserPropertyName(str);
        return 25;
    }
    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        appMeasurement.logEvent(str, str2, bundle);
    }
    @Override
    public final void beginTiming(String str) {
        // Begin and end timing both stamp the name with the clock's elapsedRealtime, so the
        // tracker sees both ends measured by the same clock.
        appContext.getTimingTracker().beginTiming(str, appContext.getClock().elapsedRealtime());
    }
    @Override
    public final String getAppId() {
        return appMeasurement.getAppId();
    }
    @Override
    public final String getAppInstanceId() {
        // Returns the app instance identifier from appMeasurement.
        return appMeasurement.getAppInstanceId();
    }
    @Override
    public final void endTiming(String str) {
        appContext.getTimingTracker().endTiming(str, appContext.getClock().elapsedRealtime());
    }
    @Override
    public final List getConditionalUserProperties(String str, String str2) {
        return appMeasurement.getConditionalUserProperties(str, str2);
    }
    @Override
    public final String getGmpAppId() {
        return appMeasurement.getGmpAppId();
    }
    @Override
    public final String getCurrentScreenName() {
        return appMeasurement.getCurrentScreenName();
    }
    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        appMeasurement.setDefaultEventParameters(bundle);
    }
    @Override
    public final void logInternalEvent(String str, String str2, Bundle bundle) {
        // Unlike the other forwarders, this fetches AppMeasurement from the context on each call
        // instead of using the captured field, so it follows whatever the context returns at that
        // moment.
        appContext.getAppMeasurement().logInternalEvent(str, str2, bundle);
    }
}
