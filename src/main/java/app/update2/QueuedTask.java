/*
 * Starts one use of the bound service. Under the connector's lock it records the completion,
 * raises the request count that CompletionRemovedTask lowers, and passes the task to bindAndRun.
 */
package app.update2;

import common.tasks.TaskCompletionSource;

/**
 * Runs on the connector's handler thread: tracks the caller's completion, counts the request and
 * binds (or reuses the binding) to run the task.
 */
public final class QueuedTask extends TaskRunnable {
    public final ServiceConnector connector;
    public final TaskCompletionSource completion;
    public final TaskRunnable task;

    public QueuedTask(ServiceConnector connector, TaskCompletionSource listener, TaskCompletionSource completion, TaskRunnable task) {
        super(listener);
        this.connector = connector;
        this.completion = completion;
        this.task = task;
    }

    @Override
    public final void doWork() {
        synchronized (ServiceConnector.getLock(connector)) {
            ServiceConnector.trackCompletion(connector, completion);
            // getAndIncrement returns the old value: the first call sees 0 and logs nothing, and a
            // second overlapping call sees 1 and logs. bindAndRun runs in either case.
            if (ServiceConnector.getRequestCount(connector).getAndIncrement() > 0) {
                ServiceConnector.getLogger(connector).info("Already connected to the service.");
            }
            ServiceConnector.bindAndRun(connector, task);
        }
    }
}
