package app.measurement2;

/**
 *
 * Logs warning that tasks have been queued too long, by calling logger via AppMeasurement instance.
 *
 */
public final class LongQueueWarningTask extends DelayedTask {

    public final MeasurementServiceClient owner;

    public LongQueueWarningTask(MeasurementServiceClient owner, MeasurementComponent measurement) {
        super(measurement);
        this.owner = owner;
    }
 
    @Override
    public final void run() {
        // Only logs; the queue itself is left as it is.
        owner.measurement.getLogger().warn().log("Tasks have been queued for a long time");
        return;
    }
}
