/*
 * When called, looks up records for an app id, origin and name in the owner's processor store and
 * returns the result as the store gives it.
 */
package app.measurement2;

import java.util.concurrent.Callable;

public final class ServiceAltQueryCallable implements Callable {
    public final MeasurementServiceImpl owner;
    public final String appId;
    public final String origin;
    public final String name;

    public ServiceAltQueryCallable(MeasurementServiceImpl owner, String appId, String origin, String name) {
        this.owner = owner;
        this.appId = appId;
        this.origin = origin;
        this.name = name;
    }

    @Override
    public final Object call() throws Exception {
        // Readiness is checked on the processor before the store is touched, on every call.
        MeasurementServiceImpl.getProcessor(this.owner).checkReady();
        return MeasurementServiceImpl.getProcessor(this.owner).getStore().findRecords(this.appId, this.origin, this.name);
    }
}
