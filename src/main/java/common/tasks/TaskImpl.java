/*
 * Concrete task whose outcome (completed, canceled, result, exception) is written once, under
 * lock, by setResult, setException, cancel or a try variant; the completion queue is then drained
 * outside the lock. Each listener or continuation registration enqueues a notifier and then calls
 * notifyIfCompleted, so a callback runs whether it was added before or after completion. Getters
 * read the outcome under the same lock. Continuation methods create a fresh TaskImpl, hand it to
 * the notifier and return it.
 */
package common.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import api.internal.Preconditions;

public final class TaskImpl<TResult> extends Task<TResult> {

    /**
     * Guards completed, result and exception; it is never held while the completion queue
     * dispatches callbacks.
     */
    public final Object lock = new Object();    //锁
    public final CompletionQueue completionQueue = new CompletionQueue();    //执行回调监听的队列
    /**
     * Volatile so isCanceled can read it without taking lock; it is still written only inside
     * lock, by cancel.
     */
    public volatile boolean canceled;    //是否主动取消
    /**
     * Set by the first completing call; later setResult or setException calls throw, and try
     * variants or cancel return false.
     */
    public boolean completed;    //任务是否完成
    @Nullable
    public Object result;    //执行结果
    /**
     * Set only on failure; a canceled task keeps both this and result null.
     */
    public Exception exception;    //任务失败的异常

    public TaskImpl() {
    }


    @NonNull
    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWith(@NonNull Continuation<TResult, TContinuationResult> continuation) {
        // Like every executor-less overload in this class, this delegates with
        // TaskExecutors.mainThreadExecutor, so the callback is posted to the main thread.
        return this.continueWith(TaskExecutors.mainThreadExecutor, continuation);
    }

    @NonNull
    @Override
    public final Task<TResult> addOnCanceledListener(@NonNull Executor executor,
                                                     @NonNull OnCanceledListener onCanceledListener) {
        // Enqueue before checking completion. If the task completes after this line, its own drain
        // picks the notifier up; if it completed earlier, notifyIfCompleted drains now. Either way
        // the registration is not missed.
        completionQueue.enqueue(new CanceledNotifier(executor, onCanceledListener));
        notifyIfCompleted();
        return this;
    }

    @NonNull
    @Override
    public final Task<TResult> addOnCompleteListener(@NonNull Executor executor,
                                                     @NonNull OnCompleteListener<TResult> onCompleteListener) {
        completionQueue.enqueue(new CompleteNotifier(executor, onCompleteListener));
        notifyIfCompleted();
        return this;
    }

    @NonNull
    @Override
    public final Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> onCompleteListener) {
        return this.addOnCompleteListener(TaskExecutors.mainThreadExecutor, onCompleteListener);
    }

    /** 执行任务失败回调 */
    @NonNull
    @Override
    public final Task<TResult> addOnFailureListener(@NonNull Executor executor,
                                                    @NonNull OnFailureListener onFailureListener) {
        completionQueue.enqueue(new FailureNotifier(executor, onFailureListener));
        notifyIfCompleted();
        return this;
    }

    /** 执行任务成功回调 */
    @NonNull
    @Override
    public final Task<TResult> addOnSuccessListener(@NonNull Executor executor,
                                                    @NonNull OnSuccessListener<? super TResult> onSuccessListener) {
        completionQueue.enqueue(new SuccessNotifier(executor, onSuccessListener));
        notifyIfCompleted();
        return this;
    }

    @NonNull
    @Override
    public final Task<TResult> addOnFailureListener(@NonNull OnFailureListener onFailureListener) {
        return this.addOnFailureListener(TaskExecutors.mainThreadExecutor, onFailureListener);
    }

    @NonNull
    @Override
    public final Task<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> onSuccessListener) {
        return this.addOnSuccessListener(TaskExecutors.mainThreadExecutor, onSuccessListener);
    }

    /**
     * 任务完成后执行后续回调
     *
     * @param <TContinuationResult> 执行结果类
     */
    @NonNull
    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWith(@NonNull Executor executor,
                                                                              @NonNull Continuation<TResult, TContinuationResult> continuation) {
        TaskImpl<TContinuationResult> pt = new TaskImpl<>();
        // The new task goes to the notifier together with the continuation and is returned at
        // once, so callers can chain further steps before this task finishes.
        completionQueue.enqueue(new ContinuationNotifier(executor, continuation, pt));
        notifyIfCompleted();
        return pt;
    }

    @NonNull
    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(@NonNull Executor executor,
                                                                                 @NonNull Continuation<TResult, Task<TContinuationResult>> continuation) {
        TaskImpl pt = new TaskImpl<>();
        completionQueue.enqueue(new ContinuationTaskNotifier<>(executor, continuation, pt));
        notifyIfCompleted();
        return pt;
    }

    @Nullable
    @Override
    public final Exception getException() {
        synchronized (lock) {
            return this.exception;
        }
    }

    @Override
    public final TResult getResult() {
        // Checks run in order: an incomplete task fails checkComplete, a canceled one throws
        // CancellationException, and a failed one throws its exception wrapped in
        // RuntimeExecutionException; otherwise the stored result is cast unchecked to TResult.
        synchronized (lock) {
            this.checkComplete();
            this.checkNotCanceled();
            if (this.exception != null) {
                throw new RuntimeExecutionException(this.exception);
            }
            return (TResult) this.result;
        }
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return this.completed;
        }
    }

    @Override
    public final <X extends Throwable> TResult getResult(@NonNull Class<X> aClass) throws X {
        synchronized (lock) {
            this.checkComplete();
            this.checkNotCanceled();
            // Example: with IOException.class, a stored FileNotFoundException is thrown as itself,
            // while a stored IllegalStateException is wrapped. isInstance(null) is false, so a
            // successful task falls through to its result.
            if (aClass.isInstance(this.exception)) {
                throw aClass.cast(this.exception);
            } else if (this.exception != null) {
                throw new RuntimeExecutionException(this.exception);
            } else {
                return (TResult) this.result;
            }
        }
    }

    @Override
    public final boolean isCanceled() {
        // Reads the volatile flag without the lock; a canceled task also reports isComplete true,
        // since cancel sets both flags.
        return this.canceled;
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // Both canceled and failed tasks are complete but not successful.
            return this.completed && !this.canceled && this.exception == null;
        }
    }

    @NonNull
    @Override
    public final <TContinuationResult> Task<TContinuationResult> onSuccessTask(@NonNull SuccessContinuation<TResult, TContinuationResult> successContinuation) {
        return this.onSuccessTask(TaskExecutors.mainThreadExecutor, successContinuation);
    }

    @NonNull
    @Override
    public final <TContinuationResult> Task<TContinuationResult> onSuccessTask(Executor executor,
                                                                               SuccessContinuation<TResult, TContinuationResult> successContinuation) {
        TaskImpl pt = new TaskImpl<>();
        completionQueue.enqueue(new SuccessTaskNotifier<>(executor, successContinuation, pt));
        notifyIfCompleted();
        return pt;
    }

    public final void setException(@NonNull Exception e) {
        Preconditions.checkNotNull(e, "Exception must not be null");
        synchronized (lock) {
            // Throws IllegalStateException before changing anything if an outcome is already set.
            this.checkNotComplete();
            this.completed = true;
            this.exception = e;
        }

        // Drained after the lock is released, so callbacks never run with lock held.
        this.completionQueue.drain(this);
    }

    public final void checkComplete() {
        // Called only from the getResult methods, which already hold lock.
        Preconditions.checkState(this.completed,"Task is not yet complete");
    }

    /**
     * Returns false and changes nothing if the task already has an outcome. Otherwise it marks the
     * task complete and canceled, leaving result and exception null, and dispatches the queued
     * callbacks.
     */
    public final boolean cancel() {
        synchronized (lock) {
            if (this.completed) {
                return false;
            } else {
                this.completed = true;
                this.canceled = true;
            }
        }

        this.completionQueue.drain(this);
        return true;
    }

    /**
     * Takes Object rather than TResult, so the caller must pass a value of the task's type;
     * getResult casts it back unchecked.
     */
    public final void setResult(@Nullable Object result) {
        synchronized (lock) {
            this.checkNotComplete();
            this.completed = true;
            this.result = result;
        }

        this.completionQueue.drain(this);
    }

    /**
     * Same as setException, except an already completed task is reported with false instead of an
     * exception.
     */
    public final boolean trySetException(@NonNull Exception e) {
        Preconditions.checkNotNull(e, "Exception must not be null");
        synchronized (lock) {
            if (this.completed) {
                return false;
            } else {
                this.completed = true;
                this.exception = e;
            }
        }

        this.completionQueue.drain(this);
        return true;
    }

    /**
     * Same as setResult, except an already completed task is reported with false instead of an
     * exception.
     */
    public final boolean trySetResult(@Nullable Object result) {
        synchronized (lock) {
            if (this.completed) {
                return false;
            } else {
                this.completed = true;
                this.result = result;
            }
        }

        this.completionQueue.drain(this);
        return true;
    }

    /**
     * Reads completed without locking itself; every caller invokes it inside synchronized (lock).
     */
    public final void checkNotComplete() {
        if (this.completed) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /**
     * Called under lock by the getResult methods, after checkComplete, so an incomplete task fails
     * first.
     */
    public final void checkNotCanceled() {
        if (this.canceled) {
            throw new CancellationException("Task is already canceled.");
        }
    }

    /**
     * Returns early for an incomplete task, so registering never dispatches early. If another
     * drain is already running, CompletionQueue's dispatching flag makes this drain return at
     * once, and the running loop keeps polling until it also picks up the new notifier.
     */
    public final void notifyIfCompleted() {
        synchronized (lock) {
            if (!this.completed) {
                return;
            }
        }

        this.completionQueue.drain(this);
    }
}
