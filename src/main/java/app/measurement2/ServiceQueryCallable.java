/*
 * When called, looks up entries for an app id, origin and name in the owner's processor store and
 * returns the store's result unchanged.
 */
package app.measurement2;

import java.util.concurrent.Callable;

public final class ServiceQueryCallable implements Callable {
    public final MeasurementServiceImpl owner;
    public final String appId;
    public final String origin;
    public final String name;

    public ServiceQueryCallable(MeasurementServiceImpl owner, String appId, String origin, String name) {
        this.owner = owner;
        this.appId = appId;
        this.origin = origin;
        this.name = name;
    }

    @Override
    public final Object call() throws Exception {
        // Readiness is checked on the processor before findEntries runs, on every call.
        MeasurementServiceImpl.getProcessor(this.owner).checkReady();
        return MeasurementServiceImpl.getProcessor(this.owner).getStore().findEntries(this.appId, this.origin, this.name);
    }
}
