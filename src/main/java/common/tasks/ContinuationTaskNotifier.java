package common.tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

/**
 * internal continueWithTask：任务完成后执行 Continuation，pt 跟随它返回的任务完成
 */
public final class ContinuationTaskNotifier<TResult, TContinuationResult> implements PendingCallback<TResult>, TaskListener<TContinuationResult> {

    public final Executor executor;
    public final Continuation<TResult, Task<TContinuationResult>> continuation;
    public final TaskImpl<TContinuationResult> pt;

    public ContinuationTaskNotifier(Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation,
                                    TaskImpl<TContinuationResult> pt) {
        this.executor = executor;
        this.continuation = continuation;
        this.pt = pt;
    }

    @Override
    public final void dispatch(@NonNull Task completedTask) {
        executor.execute(() -> {
            Task<TContinuationResult> next;
            try {
                next = continuation.then(completedTask);
            } catch (RuntimeExecutionException e) {
                pt.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
                return;
            } catch (Exception e) {
                pt.setException(e);
                return;
            }
            if (next == null) {
                onFailure(new NullPointerException("Continuation returned null"));
                return;
            }
            next.addOnSuccessListener(TaskExecutors.directExecutor, this);
            next.addOnFailureListener(TaskExecutors.directExecutor, this);
            next.addOnCanceledListener(TaskExecutors.directExecutor, this);
        });
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        pt.setResult(result);
    }

    @Override
    public final void onFailure(@NonNull Exception exception) {
        pt.setException(exception);
    }

    @Override
    public final void onCanceled() {
        pt.cancel();
    }
}
