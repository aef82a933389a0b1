/*
 * Applies an action task to the owning context, then hands the task's result back to that same
 * context.
 */
package app.measurement2;

public final class TaskRunnable implements Runnable {
    public final AppContext owner;
    public final ActionTask task;

    public TaskRunnable(AppContext owner, ActionTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        // result is read only after applyTask returns, so afterTask sees whatever the apply step
        // left there.
        AppContext.applyTask(this.owner, this.task);
        this.owner.afterTask(this.task.result);
    }
}
