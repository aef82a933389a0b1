/*
 * Stores or clears one named property on a worker. A config flag chooses the route: through the
 * app context's setProperty, or straight into the storage property cache. In both routes a null
 * value writes null under the name, and otherwise origin, value and timestamp are wrapped in a
 * PropertyValue.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.d4;

public final class ConditionalPropertyTask2 implements Runnable {
    public final MeasurementServiceImpl owner;
    public final String value;
    public final String name;
    public final String origin;
    public final long timestamp;

    public ConditionalPropertyTask2(MeasurementServiceImpl owner, String value, String name, String origin, long timestamp) {
        this.owner = owner;
        this.value = value;
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        d4.OooO0O0();
        // The flag is checked with a null first argument, each time the task runs.
        if(MeasurementServiceImpl.getAppContext(owner).getConfig().isEnabled(null, MeasurementFlags.serviceRefactorPackageSideScreen)){
            if (value == null) {
                MeasurementServiceImpl.getAppContext(owner).setProperty(name, null);
            } else {
                PropertyValue propertyValue = new PropertyValue(origin, value, timestamp);
                MeasurementServiceImpl.getAppContext(owner).setProperty(name, propertyValue);
            }
        }else{
            if (value == null) {
                MeasurementServiceImpl.getAppContext(owner).getStorage().getPropertyCache().put(name, null);
            } else {
                PropertyValue propertyValue = new PropertyValue(origin, value, timestamp);
                MeasurementServiceImpl.getAppContext(owner).getStorage().getPropertyCache().put(name, propertyValue);
            }
        }
    }
}
