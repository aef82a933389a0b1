/*
 * Runs one task on the measurement service between beginDrain and endDrain; the delegate argument
 * is accepted but not stored.
 */
package app.measurement2;

public final class DrainAndRunTask implements Runnable {
    public final MeasurementService2 service;
    public final Runnable task;

    public DrainAndRunTask(MeasurementServiceDelegate measurementServiceDelegate, MeasurementService2 measurementService2, Runnable runnable) {
        this.service = measurementService2;
        this.task = runnable;
    }

    @Override
    public final void run() {
        MeasurementService2 measurementService2 = this.service;
        // The order is fixed: begin the drain, run the task, then end the drain, all on the same
        // service.
        measurementService2.beginDrain();
        this.service.runTask(task);
        this.service.endDrain();
    }
}
