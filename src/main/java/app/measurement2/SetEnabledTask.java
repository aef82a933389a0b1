/*
 * Runnable that, when run, passes its stored flag to setEnabled on the instance
 * MeasurementService.getInstance returns for the owner.
 */
package app.measurement2;

public final class SetEnabledTask implements Runnable {
    public final boolean enabled;
    public final MeasurementService owner;

    public SetEnabledTask(MeasurementService owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        MeasurementService.getInstance(this.owner).setEnabled(this.enabled);
    }

}
