/*
 * Chains a SuccessContinuation onto a task. On the executor it asks the task for its result; for a
 * successful task, the continuation turns that value into a new task, which pt then follows
 * through TaskForwarder.
 */
package common.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * internal onSuccessTask：任务成功后执行 SuccessContinuation，pt 跟随它返回的任务完成；
 * 任务失败或取消时 pt 同样失败或取消
 */
public final class SuccessTaskNotifier<TResult, TContinuationResult> extends ContinuationCallback<TResult, SuccessContinuation<TResult, TContinuationResult>, TContinuationResult> {

    public SuccessTaskNotifier(Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation,
                               TaskImpl<TContinuationResult> pt) {
        super(executor, continuation, pt);
    }

    @Override
    public final void dispatch(@NonNull Task completedTask) {
        executor.execute(() -> {
            Task<TContinuationResult> next;
            try {
                // A failed task throws RuntimeExecutionException here, a canceled one CancellationException.
                next = continuation.then((TResult) completedTask.getResult());
            } catch (CancellationException e) {
                // CancellationException is caught before Exception, so a canceled task cancels pt
                // instead of failing it.
                pt.cancel();
                return;
            } catch (Exception e) {
                // This covers both the task's own failure, which fail unwraps, and any exception
                // thrown by the continuation.
                fail(e);
                return;
            }
            new TaskForwarder<>(pt).follow(next);
        });
    }
}
