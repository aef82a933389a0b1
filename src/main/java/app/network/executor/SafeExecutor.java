/*
 * Wraps every command in SafeRunnable before passing it to the delegate executor. An Exception
 * thrown by a task is therefore logged under the Executor tag instead of escaping to the
 * delegate's thread.
 */
package app.network.executor;

import app.network.transport.runtime.executor.logging.Logging;

import java.util.concurrent.Executor;

public class SafeExecutor implements Executor {

    public final Executor delegate;

    public SafeExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(new SafeRunnable(command));
    }

    public static class SafeRunnable implements Runnable {

        public final Runnable runnable;

        public SafeRunnable(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void run() {
            // Only Exception is caught, so an Error thrown by the task still propagates.
            try {
                runnable.run();
            } catch (Exception e) {
                Logging.error("Executor", "Background execution failure.", e);
            }
        }
    }
}
