/*
 * Upload callback that passes each completion argument, as received, to the service's
 * handleUploadResult, so the service itself handles every upload outcome.
 */
package app.measurement2;

import java.util.Map;

public final class ServiceLogForwarder
    implements UploadCallback
{
    public final MeasurementService2 service;

    public ServiceLogForwarder(MeasurementService2 service)
    {
        this.service = service;
    }

    @Override
    public final void onUploadComplete(String sUri, int i, Throwable throwable, byte[] response, Map map)
    {
        service.handleUploadResult(sUri, i, throwable, response, map);
    }
}
