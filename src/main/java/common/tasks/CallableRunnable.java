/*
 * Runs a Callable and settles a TaskImpl with the outcome: the returned value becomes the result,
 * and a thrown exception becomes the failure.
 */
package common.tasks;

import java.util.concurrent.Callable;

public final class CallableRunnable implements Runnable {

    public final TaskImpl task;
    public final Callable callable;

    public CallableRunnable(TaskImpl task, Callable aCallable) {
        this.task = task;
        this.callable = aCallable;
    }

    @Override
    public final void run() {
        try {
            task.setResult(callable.call());
        } catch (Exception e) {
            task.setException(e);
        } catch (Throwable throwable) {
            // Errors and other non-Exception throwables are wrapped because setException only
            // accepts an Exception.
            task.setException(new RuntimeException(throwable));
        }
    }
}
