package common.tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

/**
 * internal continueWith：任务完成后执行 Continuation，把它的结果或异常交给 pt
 */
public final class ContinuationNotifier<TResult, TContinuationResult> implements PendingCallback<TResult> {

    public final Executor executor;
    public final Continuation<TResult, TContinuationResult> continuation;
    public final TaskImpl<TContinuationResult> pt;

    public ContinuationNotifier(Executor executor, Continuation<TResult, TContinuationResult> continuation,
                                TaskImpl<TContinuationResult> pt) {
        this.executor = executor;
        this.continuation = continuation;
        this.pt = pt;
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
                result = continuation.then(completedTask);
            } catch (RuntimeExecutionException e) {
                pt.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
                return;
            } catch (Exception e) {
                pt.setException(e);
                return;
            }
            pt.setResult(result);
        });
    }
}
