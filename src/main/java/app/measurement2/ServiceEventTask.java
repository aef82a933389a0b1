/*
 * Runnable that sends an event to the measurement service through the owning client, logging and
 * discarding it when the client has no service interface.
 */
package app.measurement2;

import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzq;

import api.internal.Preconditions;

public final class ServiceEventTask implements Runnable {

    public final zzq appMetadata;

    public final MeasurementServiceClient owner;

    public final boolean suppressEvent;

    public final zzaw event;

    public final String origin;

    public ServiceEventTask(MeasurementServiceClient client, boolean z, zzq zzq, boolean z2, zzaw zzaw, String str) {
        this.owner = client;
        this.appMetadata = zzq;
        this.suppressEvent = z2;
        this.event = zzaw;
        this.origin = str;
    }

    @Override
    public final void run() {
        MeasurementServiceClient client = this.owner;
        IMeasurementService service = MeasurementServiceClient.getServiceInterface(client);
        if (service == null) {
            this.owner.measurement.getLogger().warning().warn("Discarding data. Failed to send event to service");
            return;
        }
        Preconditions.checkNotNull(this.appMetadata);
        // With suppressEvent set, null takes the event's place; the app metadata is passed either
        // way after its non-null check, and scheduleInitStatic runs only when a service interface
        // was found.
        this.owner.drainQueuedParcels(service, this.suppressEvent ? null : this.event, this.appMetadata);
        MeasurementServiceClient.scheduleInitStatic(this.owner);
    }
}
