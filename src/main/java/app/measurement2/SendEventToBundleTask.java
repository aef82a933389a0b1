/*
 * Runnable that asks the measurement service to package one event under a name into bytes, then
 * delivers those bytes through the measurement's result sender to the stored callback.
 */
package app.measurement2;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzaw;

/*
    Asks the service to package the event and always hands the result,
    possibly null, to the callback.
*/
public final class SendEventToBundleTask implements Runnable {

    public final MeasurementServiceClient owner;
    public final zzaw event;
    public final String name;
    public final com.google.android.gms.internal.measurement.o00oOoo_2 callback;

    public SendEventToBundleTask(MeasurementServiceClient owner, zzaw event, String name,
            com.google.android.gms.internal.measurement.o00oOoo_2 callback) {
        this.owner = owner;
        this.event = event;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public final void run() {
        byte bytes[] = null;
        AppMeasurement mMeasurement;
        try {
            IMeasurementService IS = MeasurementServiceClient.getServiceInterface(owner);
            // Returning here still runs the finally block, so the callback receives null bytes
            // after the error is logged.
            if (IS == null) {
                owner.measurement.getLogger().error().log("Discarding data. Failed to send event to service to bundle");
                return;
            }
            bytes = IS.packageEventData(event, name);
            // Reached only after a successful packaging call; a failing call skips this
            // scheduling.
            MeasurementServiceClient.scheduleInitStatic(owner);
        } 
        catch (RemoteException e) {
            // A RemoteException leaves bytes null, which the finally block then sends.
            owner.measurement.getLogger().error().logWithValue("Failed to send event to the service to bundle", e);
        }
        finally {
            mMeasurement = owner.measurement;
            mMeasurement.getResultSender().sendBytes(callback, bytes);
        }
        return;
    }
}
