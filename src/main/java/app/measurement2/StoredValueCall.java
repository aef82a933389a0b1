/*
 * Callable that checks that the service's AppContext is initialized and then returns the data
 * store's stored value for the key captured at construction. Both steps run on whichever thread
 * executes the call.
 */
package app.measurement2;

import java.util.concurrent.Callable;

public final class StoredValueCall implements Callable {
    public final MeasurementServiceImpl service;
    public final String key;

    public StoredValueCall(MeasurementServiceImpl service, String key) {
        this.service = service;
        this.key = key;
    }

    @Override
    public final Object call() throws Exception {
        MeasurementServiceImpl.getAppContext(service).checkInitialized();
        return MeasurementServiceImpl.getAppContext(service).getDataStore().getStoredValue(this.key);
    }
}
