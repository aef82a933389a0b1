/*
 * Runs its listener on the given executor for every finished task, without checking the outcome.
 * The listener receives the task itself and reads success, failure or cancellation from it.
 */
package common.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * internal 任务完成时（成功、失败或取消）回调 OnCompleteListener
 */
public final class CompleteNotifier<TResult> implements PendingCallback<TResult> {

    public final Executor executor;
    public final OnCompleteListener<TResult> listener;

    public CompleteNotifier(Executor executor, OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void dispatch(@NonNull Task completedTask) {
        executor.execute(() -> listener.onComplete(completedTask));
    }
}
