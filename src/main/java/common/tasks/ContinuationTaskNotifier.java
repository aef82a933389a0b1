/*
 * Like ContinuationNotifier, except the Continuation returns a task, and pt completes only when
 * that task does, through TaskForwarder.
 */
package common.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * internal continueWithTask：任务完成后执行 Continuation，pt 跟随它返回的任务完成
 */
public final class ContinuationTaskNotifier<TResult, TContinuationResult> extends ContinuationCallback<TResult, Continuation<TResult, Task<TContinuationResult>>, TContinuationResult> {

    public ContinuationTaskNotifier(Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation,
                                    TaskImpl<TContinuationResult> pt) {
        super(executor, continuation, pt);
    }

    @Override
    public final void dispatch(@NonNull Task completedTask) {
        executor.execute(() -> {
            Task<TContinuationResult> next;
            try {
                // Unlike ContinuationNotifier, a canceled task is also handed to the continuation
                // instead of canceling pt here.
                next = continuation.then(completedTask);
            } catch (Exception e) {
                fail(e);
                return;
            }
            // If the returned task is null, follow fails pt with a NullPointerException.
            new TaskForwarder<>(pt).follow(next);
        });
    }
}
