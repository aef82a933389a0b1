/*
 * Base for work that runs once after a delay on the app's main thread. schedule posts a
 * per-instance runnable to one handler that all tasks share and records when it was posted.
 * cancel, or a new call to schedule, withdraws that post. A nonzero scheduled time marks a post as
 * pending.
 */
package app.measurement2;

import android.os.Handler;

import api.internal.Preconditions;

public abstract class DelayedTask {
    /**
     * Created lazily by getHandler and shared across every instance; volatile so the unlocked
     * first read sees a fully published handler.
     */
    public static volatile Handler handler;
    public final Runnable Gms_runnable;
    public final MeasurementComponent Gms_component;
    public volatile long Gms_scheduledTime;

    public DelayedTask(MeasurementComponent Gms_measurementcomponent) {
        Preconditions.checkNotNull(Gms_measurementcomponent);
        this.Gms_component = Gms_measurementcomponent;
        this.Gms_runnable = new TaskRunnable(this, Gms_measurementcomponent);
    }

    public static void clearScheduledTime(DelayedTask task, long time) {
        task.Gms_scheduledTime = 0;
    }

    public abstract void Gms_run();

    public final void cancel() {
        this.Gms_scheduledTime = 0;
        getHandler().removeCallbacks(this.Gms_runnable);
    }

    /**
     * Cancels first, so at most one post of this runnable is pending; a negative delay therefore
     * only cancels.
     */
    public final void schedule(long j) {
        cancel();
        if (j >= 0) {
            this.Gms_scheduledTime = this.Gms_component.Gms_database().currentTimeMillis();
            if (!getHandler().postDelayed(this.Gms_runnable, j)) {
                this.Gms_component.Gms_logger().failureChannel().log("Failed to schedule delayed post. time", j);
            }
        }
    }

    public final Handler getHandler() {
        Handler handler2;
        if (handler != null) {
            return handler;
        }
        synchronized (DelayedTask.class) {
            if (handler == null) {
                handler = new com.google.android.gms.internal.measurement.o000OO0O_2(this.Gms_component.Gms_context().getMainLooper());
            }
            handler2 = handler;
        }
        return handler2;
    }

    public final boolean isScheduled() {
        return this.Gms_scheduledTime != 0;
    }
}
