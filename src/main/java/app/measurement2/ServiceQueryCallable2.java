/*
 * Runs a service query as a Callable so the caller can collect its result: after initialization,
 * the package, event name and origin go unchanged to queryService, and its return value becomes
 * the result of call.
 */
package app.measurement2;

import java.util.concurrent.Callable;

public final class ServiceQueryCallable2 implements Callable {
    public final MeasurementServiceImpl controller;
    public final String packageName;
    public final String eventName;
    public final String origin;

    public ServiceQueryCallable2(MeasurementServiceImpl controller, String packageName, String eventName, String origin) {
        this.controller = controller;
        this.packageName = packageName;
        this.eventName = eventName;
        this.origin = origin;
    }

    @Override
    public final Object call() throws Exception {
        MeasurementService2 service = MeasurementServiceImpl.getAppContext(controller);
        service.ensureInitialized();
        // Exceptions from the query propagate out of call to whatever runs this Callable.
        return MeasurementServiceImpl.getAppContext(controller).getServiceQuery().queryService(packageName, eventName, origin);
    }
}
