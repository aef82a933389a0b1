/*
 * Calls the listener on the executor with getResult, but only when the task succeeded; failed and
 * canceled tasks are dropped without a call.
 */
package common.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * internal 任务成功时回调 OnSuccessListener
 */
public final class SuccessNotifier<TResult> implements PendingCallback<TResult> {

    public final Executor executor;
    public final OnSuccessListener<? super TResult> listener;

    public SuccessNotifier(Executor executor, OnSuccessListener<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void dispatch(@NonNull Task completedTask) {
        if (completedTask.isSuccessful()) {
            // getResult runs inside the posted lambda, on the executor's thread, not when dispatch
            // is called.
            executor.execute(() -> listener.onSuccess((TResult) completedTask.getResult()));
        }
    }
}
