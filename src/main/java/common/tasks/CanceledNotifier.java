/*
 * A completed task dispatches to several callbacks, and this is one of them. It ignores success
 * and failure, and only on cancellation does it run the listener on the executor it was given.
 */
package common.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * internal 任务取消时回调 OnCanceledListener
 */
public final class CanceledNotifier<TResult> implements PendingCallback<TResult> {

    public final Executor executor;
    public final OnCanceledListener listener;

    public CanceledNotifier(Executor executor, OnCanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void dispatch(@NonNull Task completedTask) {
        if (completedTask.isCanceled()) {
            executor.execute(listener::onCanceled);
        }
    }
}
