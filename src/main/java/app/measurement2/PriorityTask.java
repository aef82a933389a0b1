/*
 * Wraps a Runnable or Callable as a FutureTask that can be ordered in a priority queue, reporting
 * failures through the owner's log. Each task takes a unique, increasing index from a counter
 * shared by all tasks. Ordering puts background tasks ahead of others, then orders by creation
 * index, so tasks of the same kind run first-in, first-out.
 */
package app.measurement2;

import androidx.annotation.NonNull;

import api.internal.o00OO0O0_2;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PriorityTask extends FutureTask implements Comparable {
    public final boolean background;
    public final long index;
    public final String name;
    public final TaskScheduler2 owner;

    public PriorityTask(TaskScheduler2 owner, Runnable runnable, boolean flag, String name) {
        super(runnable, null);
        this.owner = owner;
        o00OO0O0_2.OooOO0o(name);
        // getAndIncrement gives each new task the next value, so earlier tasks always hold smaller
        // indexes.
        this.index = TaskScheduler2.taskIndexCounter().getAndIncrement();
        this.name = name;
        this.background = flag;
        // Reaching Long.MAX_VALUE is only logged; the task is still built.
        if (this.index == Long.MAX_VALUE) {
            owner.host.getLog().error().log("Tasks index overflow");
        }
    }

    @Override
    public final int compareTo(@NonNull Object obj) {
        PriorityTask priorityTask = (PriorityTask) obj;
        boolean flag = this.background;
        // When the background flags differ, the background task sorts first: this.background true
        // against false returns -1.
        if (flag != priorityTask.background) {
            return flag ? -1 : 1;
        }
        long j = this.index;
        long j2 = priorityTask.index;
        if (j < j2) {
            return -1;
        }
        // Distinct counter values should never tie, so a tie is logged as a service error before
        // returning 0.
        if (j == j2) {
            this.owner.host.getLog().serviceError().logWithArg("Two tasks share the same index. index", index);
            return 0;
        }
        return 1;
    }

    @Override
    public final void setException(Throwable th) {
        // The task name is logged with the throwable before the future is marked failed, so
        // callers of get() still see the exception.
        this.owner.host.getLog().error().logWithArg(this.name, th);
        super.setException(th);
    }

    public PriorityTask(TaskScheduler2 appScheduler, Callable callable, boolean z, String name) {
        super(callable);
        this.owner = appScheduler;
        o00OO0O0_2.OooOO0o("Task exception on worker thread");
        this.index = TaskScheduler2.taskIndexCounter().getAndIncrement();
        this.name = "Task exception on worker thread";
        this.background = z;
        long j = this.index;
        if (j == Long.MAX_VALUE) {
            appScheduler.host.getLog().error().log("Tasks index overflow");
        }
    }
}
