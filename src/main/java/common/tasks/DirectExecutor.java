/*
 * Executor that runs each command synchronously on the calling thread before execute returns.
 */
package common.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * 在当前线程执行任务的线程调度器
 */
public final class DirectExecutor implements Executor {

    @Override
    public final void execute(@NonNull Runnable command) {
        command.run();
    }
}
