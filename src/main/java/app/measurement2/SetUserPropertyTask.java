/*
 * Runnable holding one user-property write, which it replays through
 * AppMeasurement.setUserProperty on whichever thread runs it.
 */
package app.measurement2;

public final class SetUserPropertyTask implements Runnable {
    public final String origin;
    public final String name;
    /**
     * Stored by reference, so a mutable value changed before run executes is passed in its changed
     * state.
     */
    public final Object value;
    public final long timestamp;
    public final AppMeasurement measurement;

    public SetUserPropertyTask(AppMeasurement appMeasurement, String origin, String name, Object value, long timestamp) {
        this.measurement = appMeasurement;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        this.measurement.setUserProperty(this.origin, this.name, this.value, this.timestamp);
    }
}
