/*
 * Completes pt from a Continuation that runs on the given executor for every finished task. The
 * one exception is a canceled task: then pt is canceled and the continuation never runs.
 */
package common.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * internal continueWith：任务完成后执行 Continuation，把它的结果或异常交给 pt
 */
public final class ContinuationNotifier<TResult, TContinuationResult> extends ContinuationCallback<TResult, Continuation<TResult, TContinuationResult>, TContinuationResult> {

    public ContinuationNotifier(Executor executor, Continuation<TResult, TContinuationResult> continuation,
                                TaskImpl<TContinuationResult> pt) {
        super(executor, continuation, pt);
    }

    @Override
    public final void dispatch(@NonNull Task completedTask) {
        executor.execute(() -> {
            if (completedTask.isCanceled()) {
                pt.cancel();
                return;
            }
            Object result;
            try {
                // Successful and failed tasks both reach the continuation, which reads the task;
                // whatever it returns becomes pt's result, even null.
                result = continuation.then(completedTask);
            } catch (Exception e) {
                // If the continuation rethrew the task's own failure through getResult, fail
                // unwraps it first.
                fail(e);
                return;
            }
            pt.setResult((TContinuationResult) result);
        });
    }
}
