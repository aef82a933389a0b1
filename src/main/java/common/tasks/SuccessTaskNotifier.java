package common.tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * internal onSuccessTask：任务成功后执行 SuccessContinuation，pt 跟随它返回的任务完成；
 * 任务失败或取消时 pt 同样失败或取消
 */
public final class SuccessTaskNotifier<TResult, TContinuationResult> implements PendingCallback<TResult>, TaskListener<TContinuationResult> {

    public final Executor executor;
    public final SuccessContinuation<TResult, TContinuationResult> continuation;
    public final TaskImpl<TContinuationResult> pt;

    public SuccessTaskNotifier(Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation,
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
                next = continuation.then((TResult) completedTask.getResult());
            } catch (RuntimeExecutionException e) {
                pt.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
                return;
            } catch (CancellationException e) {
                pt.cancel();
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
