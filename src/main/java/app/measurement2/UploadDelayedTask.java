/*
 * DelayedTask that, when it fires, first cancels the owner UploadController, then logs at verbose
 * level and starts an upload through the owner's scheduler.
 */
package app.measurement2;

public final class UploadDelayedTask extends DelayedTask {
    public final UploadController owner;

    public UploadDelayedTask(UploadController uploadController, MeasurementComponent measurementComponent) {
        super(measurementComponent);
        this.owner = uploadController;
    }

    @Override // app.measurement2.DelayedTask
    public final void execute() {
        this.owner.cancel();
        this.owner.measurement.getLogger().verbose().log("Starting upload from DelayedRunnable");
        this.owner.scheduler.upload();
    }
}
