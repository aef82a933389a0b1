/*
 * Applies a conditional user property to the owner's processor without a config: readiness is
 * checked first, then the property is created or set.
 */
package app.measurement2;

import com.google.android.gms.measurement.internal.zzac;

public final class EventRunnable implements Runnable {
    public final MeasurementServiceImpl owner;
    public final zzac event;

    public EventRunnable(MeasurementServiceImpl owner, zzac event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        MeasurementServiceImpl.getProcessor(this.owner).checkReady();
        // A null nested lookup selects create; any non-null value selects set.
        if (this.event.OooOOOO.OooO0o() == null) {
            MeasurementServiceImpl.getProcessor(this.owner).createConditionalUserProperty(this.event);
        } else {
            MeasurementServiceImpl.getProcessor(this.owner).setConditionalUserProperty(this.event);
        }
    }
}
