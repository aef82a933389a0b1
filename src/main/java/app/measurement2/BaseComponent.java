/*
 * Base class that keeps one AppContext, rejecting null at construction, and forwards flush to that
 * context's scheduler. reset performs only the scheduler's worker-thread check.
 */
package app.measurement2;

import android.content.Context;

import org.checkerframework.dataflow.qual.Pure;

import api.internal.Preconditions;

import app.device.DeviceInfo;

public class BaseComponent implements MeasurementServices {
    public final AppContext measurement;

    public BaseComponent(AppContext appContext) {
        Preconditions.checkNotNull(appContext);
        this.measurement = appContext;
    }

    public void flush() {
        this.measurement.getScheduler().flush();
    }

    /**
     * Because this only runs the worker-thread check, overrides that call super.reset() gain that
     * check and nothing else.
     */
    public void reset() {
        this.measurement.getScheduler().checkOnWorkerThread();
    }

    @Override
    @Pure
    public final MeasurementSettings getAppServices() {
        throw null;
    }

    @Override
    @Pure
    public final AppLogger getLogger() {
        throw null;
    }

    @Override
    @Pure
    public final DeviceInfo getDatabase() {
        throw null;
    }

    @Override
    @Pure
    public final ThreadUtils getClock() {
        throw null;
    }

    @Override
    @Pure
    public final Context getContext() {
        throw null;
    }
}
