/*
 * Delayed task that acts only through its owning client; the measurement component goes to the
 * DelayedTask constructor.
 */
package app.measurement2;

/*
 *
 *  Disconnects from the service after a period of inactivity, if still connected.
 *
 */
public final class InactivityDisconnectTask extends DelayedTask {

    public final MeasurementServiceClient owner;

    public InactivityDisconnectTask(MeasurementServiceClient owner, MeasurementComponent measurement) {
        super(measurement);
        this.owner = owner;
    }

    @Override
    public final void run() {
        // reset is called first on every run, whether or not a connection exists; the log and
        // unbind happen only when still connected.
        owner.reset();
        if (!owner.isConnected()) {
            return;
        }
        owner.measurement.getLogger().verbose().log("Inactivity, disconnecting from the service");
        owner.unbindFromService();
        return;
    }
}
