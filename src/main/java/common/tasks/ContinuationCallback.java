/*
 * Holds what the three continuation callbacks share: the executor that runs the continuation, the
 * continuation itself, and pt. Each subclass completes pt with setResult, setException or cancel,
 * and fail is their one way to pass on an exception.
 */
package common.tasks;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

/**
 * internal 续接回调的共同部分：在 executor 上执行 continuation，结果交给 pt
 *
 * @param <C> Continuation 或 SuccessContinuation
 */
abstract class ContinuationCallback<TResult, C, TContinuationResult> implements PendingCallback<TResult> {

    public final Executor executor;
    public final C continuation;
    public final TaskImpl<TContinuationResult> pt;

    ContinuationCallback(Executor executor, C continuation, TaskImpl<TContinuationResult> pt) {
        this.executor = executor;
        this.continuation = continuation;
        this.pt = pt;
    }

    /** continuation 抛出异常时 pt 失败；任务自身失败（被包装）时取出原始异常 */
    final void fail(Exception e) {
        // Example: a RuntimeExecutionException wrapping an IOException gives pt the IOException,
        // while a cause that is not an Exception keeps the wrapper.
        pt.setException(e instanceof RuntimeExecutionException && e.getCause() instanceof Exception
                ? (Exception) e.getCause() : e);
    }
}
