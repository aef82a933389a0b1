/*
 * Runnable wrapper that sets the running thread to Android's default priority and then runs the
 * wrapped task on that thread.
 */
package app.thread;

import android.os.Process;

public final class PriorityRunnable implements Runnable {
    public final Runnable runnable;

    public PriorityRunnable(Runnable r, int priority) {
        this.runnable = r;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        runnable.run();
    }
}
