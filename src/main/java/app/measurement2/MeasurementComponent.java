/*
 * Accessors shared by measurement components for context, device info, logging, settings and
 * clock.
 */
package app.measurement2;

import android.content.Context;

import api.util.MeasurementSettings;

public interface MeasurementComponent {
    public abstract Context getContext();

    public abstract DeviceInfo getDatabase();
     
    public abstract Logger getLogger();

    public abstract MeasurementSettings getAppServices();

    public abstract MeasurementClock getClock(); 
}
