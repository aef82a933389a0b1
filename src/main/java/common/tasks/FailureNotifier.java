/*
 * Runs the listener on the executor only for a task that ended neither successful nor canceled,
 * and passes it getException.
 */
package common.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * internal 任务失败时回调 OnFailureListener（取消不算失败）
 */
public final class FailureNotifier<TResult> implements PendingCallback<TResult> {

    public final Executor executor;
    public final OnFailureListener listener;

    public FailureNotifier(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void dispatch(@NonNull Task completedTask) {
        // Cancellation is excluded, so among these notifiers a canceled task reaches only
        // CanceledNotifier and CompleteNotifier.
        if (!completedTask.isSuccessful() && !completedTask.isCanceled()) {
            executor.execute(() -> listener.onFailure(completedTask.getException()));
        }
    }
}
