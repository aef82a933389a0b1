/*
 * Runnable that forwards a conditional user property to the measurement service through the owning
 * client, or logs and drops it when the client has no service interface.
 */
package app.measurement2;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzq;

import api.internal.Preconditions;

public final class ConditionalPropertyTask implements Runnable {

    public final zzq appMetadata;

    public final MeasurementServiceClient owner;

    public final boolean suppressEvent;

    public final zzac property;

    public final zzac expiredProperty;

    public ConditionalPropertyTask(MeasurementServiceClient client, boolean z, zzq zzq, boolean z2, zzac zzac, zzac zzac2) {
        this.owner = client;
        this.appMetadata = zzq;
        this.suppressEvent = z2;
        this.property = zzac;
        this.expiredProperty = zzac2;
    }

    @Override
    public final void run() {
        MeasurementServiceClient client = this.owner;
        IMeasurementService service = MeasurementServiceClient.getServiceInterface(client);
        if (service == null) {
            this.owner.measurement.getLogger().warning().warn("Discarding data. Failed to send conditional user property to service");
            return;
        }
        Preconditions.checkNotNull(this.appMetadata);
        // With suppressEvent set, null takes the property's place in this call; the app metadata
        // is passed either way after its non-null check, and scheduleInitStatic runs only when a
        // service interface was found.
        this.owner.drainQueuedParcels(service, this.suppressEvent ? null : this.property, this.appMetadata);
        MeasurementServiceClient.scheduleInitStatic(this.owner);
    }
}
