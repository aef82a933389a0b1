package common.tasks;

import androidx.annotation.NonNull;

/**
 * Notified only when a task finishes with an exception.
 */
public interface OnFailureListener {

    /**
     * 当任务失败时调用
     * @param exception 失败任务的异常
     */
    void onFailure(@NonNull Exception exception);
}
