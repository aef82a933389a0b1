/*
 * Wraps another MeasurementApi and forwards each call to it with the same arguments, returning its
 * results as they are. It adds no state or logic of its own beyond holding that delegate.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import api.internal.Preconditions;

import app.measurement2.MeasurementApi;

public final class MeasurementProxy extends BaseMeasurementDelegate {

    
    /**
     * Set once after the null check in the constructor and read by each forwarding method.
     */
    public final MeasurementApi api;

    public MeasurementProxy(MeasurementApi api) {
        // The base constructor receives null for its Sentinel argument, as in MeasurementDelegate.
        super(null);
        Preconditions.checkNotNull(api);
        this.api = api;
    }

    @Override
    public final Map getUserProperties(String s, String s1, boolean flag) {
        return api.getUserProperties(s, s1, flag);
    }

    @Override
    public final long getCurrentTimeMillis() {
        return api.getCurrentTimeMillis();
    }

    @Override
    public final int getUserPropertyNameLimit(String s) {
        // Unlike MeasurementDelegate, which fixes this limit at 25, the value here comes from the
        // wrapped api.
        return api.getUserPropertyNameLimit(s);
    }

    @Override
    public final void logEvent(String s, String s1, Bundle bundle) {
         api.logEvent(s, s1, bundle);
    }

    @Override
    public final void beginTiming(String s) {
       // Only the name is passed; no clock is read here, unlike MeasurementDelegate, which stamps
       // elapsedRealtime itself.
       api.beginTiming(s);
    }

    @Override
    public final String getAppId() {
        return api.getAppId();
    }

    @Override
    public final String getAppInstanceId() {
        return api.getAppInstanceId();
    }

    @Override
    public final void endTiming(String s) {
        api.endTiming(s);
    }

    @Override
    public final List getConditionalUserProperties(String s, String s1) {
        return api.getConditionalUserProperties(s, s1);
    }

    @Override
    public final String getGmpAppId() {
        return api.getGmpAppId();
    }

    @Override
    public final String getCurrentScreenName() {
        return api.getCurrentScreenName();
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        api.setDefaultEventParameters(bundle);
    }

    @Override
    public final void logInternalEvent(String s, String s1, Bundle bundle) {
        api.logInternalEvent(s, s1, bundle);
    }
}
