/*
 * Sends the current screen to the measurement service, using the context's package name as the
 * app. It schedules the client's follow-up work only after the remote call returns.
 */
package app.measurement2;

import android.os.RemoteException;

public final class SendCurrentScreenTask implements Runnable {

    public final ScreenInfo screenInfo;
    public final MeasurementServiceClient owner;
    public SendCurrentScreenTask(MeasurementServiceClient client, ScreenInfo info) {
        this.owner = client;
        this.screenInfo = info;
    }

    @Override
    public final void run() {
        MeasurementServiceClient client = this.owner;
        IMeasurementService service = MeasurementServiceClient.getServiceInterface(client);
        // With no service interface, the task logs and returns without sending anything or
        // scheduling.
        if(service == null) {
            Logger logger = client.runtime.getLogger();
            logger.error().log("Failed to send current screen to service");
            return;
        }
        try {
            ScreenInfo info = this.screenInfo;
            if(info != null) {
                service.setCurrentScreen(info.screenId, info.screenName, info.screenClass, client.runtime.getContext().getPackageName());
            } else {
                // A null screenInfo still makes the call, passing id 0 with a null name and class.
                service.setCurrentScreen(0, (String) null, (String) null, client.runtime.getContext().getPackageName());
            }
            // Skipped when setCurrentScreen throws, because the catch only logs.
            MeasurementServiceClient.scheduleInitStatic(client);
        } catch (RemoteException e) {
            Logger logger = client.runtime.getLogger();
            logger.error().log("Failed to send current screen to the service", e);
        }
    }
}
