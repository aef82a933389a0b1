/*
 * Runnable that, when run, first applies the held AppContextHolder to the service through
 * applyAppContext, and only then calls onStart.
 */
package app.measurement2;

public final class DeferredRunnable implements Runnable {
    public final MeasurementService2 engine;
    public final AppContextHolder args;

    public DeferredRunnable(MeasurementService2 service, AppContextHolder holder) {
        engine = service;
        args = holder;
    }

    @Override
    public final void run() {
        MeasurementService2.applyAppContext(engine, args);
        engine.onStart();
    }
}
