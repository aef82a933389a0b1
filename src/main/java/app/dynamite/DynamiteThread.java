package app.dynamite;

import android.os.Process;

public final class DynamiteThread extends Thread {

    /**
     * Create a thread. The given name is ignored.
     */
    public DynamiteThread(ThreadGroup threadGroup, String name) {
        // The thread is always named "GmsDynamite", whatever name is passed in.
        super(threadGroup, "GmsDynamite");
    }
    /**
     * Parks the thread at the lowest priority until it is interrupted.
     */
    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
        synchronized (this) {
            try {
                while (true) {
                    // The loop repeats the wait after any wakeup, so only an interrupt ends the
                    // thread.
                    wait();
                }
            } catch (InterruptedException unused) {
            }
        }
    }
}
