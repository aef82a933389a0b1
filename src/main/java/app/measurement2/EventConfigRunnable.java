/*
 * Applies a conditional user property to the owner's processor together with a config; a nested
 * value on the event chooses between create and set.
 */
package app.measurement2;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzq;

public final class EventConfigRunnable implements Runnable {
    public final MeasurementServiceImpl owner;
    public final zzac event;
    public final zzq config;

    public EventConfigRunnable(MeasurementServiceImpl owner, zzac event, zzq config) {
        this.owner = owner;
        this.event = event;
        this.config = config;
    }

    @Override
    public final void run() {
        // checkReady is called before either processor call, on every run.
        MeasurementServiceImpl.getProcessor(this.owner).checkReady();
        // A null result from the nested lookup selects create; any non-null value selects set, and
        // the config is passed in both cases.
        if (this.event.OooOOOO.OooO0o() == null) {
            MeasurementServiceImpl.getProcessor(this.owner).createConditionalUserPropertyWithConfig(this.event, this.config);
        } else {
            MeasurementServiceImpl.getProcessor(this.owner).setConditionalUserPropertyWithConfig(this.event, this.config);
        }
    }
}
