/*
 * Scheduler thread. It first takes a permit from TaskScheduler2's semaphore, then drains a queue
 * of PriorityTask items, setting the thread priority for each. When the queue empties, it tells
 * the scheduler it is idle and waits up to 30 seconds for wakeUp; if the queue is still empty, it
 * exits. quit runs on every exit path, returning the permit, notifying waiters on the scheduler
 * lock and clearing whichever scheduler slot points to this thread.
 */
package app.measurement2;

import android.os.Process;

import androidx.annotation.GuardedBy;

import java.util.concurrent.BlockingQueue;

public final class TaskQueueThread extends Thread {
    public final TaskScheduler2 scheduler;
    /**
     * Set once in quit, so that later calls neither release the permit again nor touch the
     * scheduler slots.
     */
    @GuardedBy("TaskScheduler2.getLock(scheduler)")
    public boolean finished;
    public final Object lock;
    public final BlockingQueue queue;

    public TaskQueueThread(TaskScheduler2 taskScheduler, String name, BlockingQueue blockingQueue) {
        this.scheduler = taskScheduler;
        this.finished = false;
        o000oooO.o00OO0O0_2.OooOO0o(name);
        o000oooO.o00OO0O0_2.OooOO0o(blockingQueue);
        this.lock = new Object();
        this.queue = blockingQueue;
        setName(name);
    }

    public final void logInterrupted(InterruptedException interruptedException) {
        this.scheduler.appContext.getLogger().getWarningLog().log(String.valueOf(getName()).concat(" was interrupted"), interruptedException);
    }

    @Override
    public final void run() {
        boolean acquired = false;
        // An interrupt here is logged and swallowed, and acquiring is retried until a permit is
        // obtained.
        while (!acquired) {
            try {
                TaskScheduler2.getSemaphore(this.scheduler).acquire();
                acquired = true;
            } catch (InterruptedException e) {
                logInterrupted(e);
            }
        }
        try {
            // The priority at start is kept so that tasks whose background flag is true run at it,
            // while all other tasks run at 10.
            int threadPriority = Process.getThreadPriority(Process.myTid());
            while (true) {
                PriorityTask priorityTask = (PriorityTask) this.queue.poll();
                if (priorityTask != null) {
                    // 10 is Android's background thread priority
                    Process.setThreadPriority(true != priorityTask.background ? 10 : threadPriority);
                    priorityTask.run();
                } else {
                    synchronized (this.lock) {
                        // Checking again under the lock skips the wait if a task arrived after
                        // poll, since a wakeUp issued before the wait began is not remembered.
                        if (this.queue.peek() == null) {
                            TaskScheduler2.onQueueIdle(this.scheduler);
                            try {
                                this.lock.wait(30000L);
                            } catch (InterruptedException e) {
                                logInterrupted(e);
                            }
                        }
                    }
                    // The exit decision is made under the scheduler lock. When the cleanup flag is
                    // on, quit clears the slot without that lock being released in between;
                    // otherwise, the finally block clears it after the lock is released.
                    synchronized (TaskScheduler2.getLock(this.scheduler)) {
                        if (this.queue.peek() == null) {
                            if (this.scheduler.appContext.getConfig().isEnabled(null, MeasurementFlags.schedulerTaskThreadCleanupOnExit)) {
                                quit();
                            }
                            return;
                        }
                    }
                }
            }
        } finally {
            // Also reached when a task throws. finished keeps a second quit call from releasing
            // the semaphore twice.
            quit();
        }
    }

    public final void quit() {
        synchronized (TaskScheduler2.getLock(this.scheduler)) {
            if (!this.finished) {
                TaskScheduler2.getSemaphore(this.scheduler).release();
                TaskScheduler2.getLock(this.scheduler).notifyAll();
                // Exactly one slot is cleared. If neither slot matches, the mismatch is logged,
                // but the permit is still returned and finished is set.
                if (this == TaskScheduler2.getWorkerThread(this.scheduler)) {
                    TaskScheduler2.setWorkerThread(this.scheduler, null);
                } else if (this == TaskScheduler2.getNetworkThread(this.scheduler)) {
                    TaskScheduler2.setNetworkThread(this.scheduler, null);
                } else {
                    this.scheduler.appContext.getLogger().getErrorLog().log("Current scheduler thread is neither worker nor network");
                }
                this.finished = true;
            }
        }
    }

    /**
     * Ends a 30-second idle wait early. It has no effect while the thread is running tasks.
     */
    public final void wakeUp() {
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }
}
