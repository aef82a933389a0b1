/*
 * Abstract contract for an asynchronous result that callers can query, attach outcome listeners
 * to, or chain follow-up tasks onto. Listener and chaining methods return a task so calls can be
 * strung together, and the comments describe the overloads without an Executor as using the main
 * thread. Several listener and chaining methods have base bodies that throw
 * UnsupportedOperationException, so an implementation that offers them overrides them, as TaskImpl
 * does for all of them.
 */
package common.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * 任务执行的接口：
 * 有continueWith/continueWithTask，用于在任务完成后执行后续回调。
 * 有成功回调、失败回调、完成回调、取消回调
 * @param <TResult>执行结果类
 */
public abstract class Task<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    /** 任务是否主动取消 */
    public abstract boolean isCanceled();


    public abstract TResult getResult();


    public abstract <X extends Throwable> TResult getResult(@NonNull Class<X> aClass) throws X;


    /**
     * Marked nullable, so callers must handle a task that reports no exception.
     */
    @Nullable
    public abstract Exception getException();


    @NonNull
    public Task<TResult> addOnCanceledListener(@NonNull Executor executor,
                                               @NonNull OnCanceledListener canceledListener) {
        // The base body rejects the call; only overriding subclasses such as TaskImpl accept
        // cancel listeners.
        throw new UnsupportedOperationException("addOnCanceledListener is not implemented");
    }


    @NonNull
    public Task<TResult> addOnCompleteListener(@NonNull Executor executor,
                                               @NonNull OnCompleteListener<TResult> onCompleteListener) {
        // TaskImpl overrides this and returns the same task, so several registrations can be
        // chained on one object.
        throw new UnsupportedOperationException("addOnCompleteListener is not implemented");
    }


    @NonNull
    public Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> onCompleteListener) {
        throw new UnsupportedOperationException("addOnCompleteListener is not implemented");
    }


    /** 执行任务失败回调 */
    @NonNull
    public abstract Task<TResult> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener onFailureListener);

    /** 执行任务成功回调*/
    @NonNull
    public abstract Task<TResult> addOnSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super TResult> onSuccessListener);

    /**
     * 指定执行器为主线程的默认失败回调
     * */
    @NonNull
    public abstract Task<TResult> addOnFailureListener(@NonNull OnFailureListener onFailureListener);

    /**
     * 指定执行器为主线程的默认成功回调
     * */
    @NonNull
    public abstract Task<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> onSuccessListener);


     /**
      * 任务完成后执行后续回调
      *
      * @param <TContinuationResult> 执行结果类
      */
    @NonNull
    public <TContinuationResult> Task<TContinuationResult> continueWith(@NonNull Continuation<TResult, TContinuationResult> continuation) {
        // The base body rejects chaining; TaskImpl overrides this form to delegate with the
        // main-thread executor.
        throw new UnsupportedOperationException("continueWith is not implemented");
    }


    /**
     * The continuation's input is the Task itself, not its TResult value, unlike
     * SuccessContinuation, whose input is the plain result.
     */
    @NonNull
    public <TContinuationResult> Task<TContinuationResult> continueWith(@NonNull Executor executor, @NonNull Continuation<TResult, TContinuationResult> continuation) {
        throw new UnsupportedOperationException("continueWith is not implemented");
    }


    /**
     * Differs from continueWith in that the continuation yields a Task<TContinuationResult> rather
     * than a plain value.
     */
    @NonNull
    public <TContinuationResult> Task<TContinuationResult> continueWithTask(@NonNull Executor executor, @NonNull Continuation<TResult, Task<TContinuationResult>> continuation) {
        throw new UnsupportedOperationException("continueWithTask is not implemented");
    }


    /**
     * Takes a SuccessContinuation, whose then receives the TResult value and must return a
     * non-null Task.
     */
    @NonNull
    public <TContinuationResult> Task<TContinuationResult> onSuccessTask(@NonNull SuccessContinuation<TResult, TContinuationResult> successContinuation) {
        throw new UnsupportedOperationException("onSuccessTask is not implemented");
    }


    @NonNull
    public <TContinuationResult> Task<TContinuationResult> onSuccessTask(@NonNull Executor executor,
                                                                         @NonNull SuccessContinuation<TResult, TContinuationResult> successContinuation) {
        // Like the other chaining defaults, this throws; callers rely on TaskImpl's override.
        throw new UnsupportedOperationException("onSuccessTask is not implemented");
    }


}
