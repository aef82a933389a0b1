/*
 * Copies one task's outcome onto pt. follow attaches this object as the returned task's success,
 * failure and cancel listener, and each of these completes pt the matching way.
 */
package common.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * internal continueWithTask / onSuccessTask：pt 跟随 continuation 返回的任务完成
 */
final class TaskForwarder<T> implements TaskListener<T> {

    final TaskImpl<T> pt;

    TaskForwarder(TaskImpl<T> pt) {
        this.pt = pt;
    }

    /** continuation 返回 null 时 pt 以 NullPointerException 失败 */
    void follow(@Nullable Task<T> next) {
        if (next == null) {
            onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // All three listeners are this same object, so whichever outcome the next task reaches, pt
        // mirrors it.
        next.addOnSuccessListener(TaskExecutors.directExecutor, this);
        next.addOnFailureListener(TaskExecutors.directExecutor, this);
        next.addOnCanceledListener(TaskExecutors.directExecutor, this);
    }

    @Override
    public void onSuccess(T result) {
        pt.setResult(result);
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        pt.setException(exception);
    }

    @Override
    public void onCanceled() {
        pt.cancel();
    }
}
