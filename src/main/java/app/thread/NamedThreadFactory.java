/*
 * ThreadFactory that builds threads through the JDK default factory. It wraps each task in a
 * PriorityRunnable, which sets default priority before running, and gives every thread the same
 * name.
 */
package app.thread;

import android.os.Process;

import androidx.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import api.internal.Preconditions;

public class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String threadName;
    public NamedThreadFactory(@NonNull String name) {
        Preconditions.checkNotNull(name, "Name must not be null");
        this.threadName = name;
    }

    @NonNull
    @Override
    public final Thread newThread(@NonNull Runnable r) {
        Thread thread = defaultFactory.newThread(new PriorityRunnable(r, Process.THREAD_PRIORITY_DEFAULT));
        // All threads from one factory share this name, so the name alone does not tell them
        // apart.
        thread.setName(threadName);
        return thread;
    }
}
