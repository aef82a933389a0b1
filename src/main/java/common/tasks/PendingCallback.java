package common.tasks;

import androidx.annotation.NonNull;

/**
 * internal 用于延期执行监听Listener
 *
 * @param <TResult> 输出类型
 */
public interface PendingCallback<TResult> {
    /**
     * 执行回调
     * @param completedTask 已完成的任务
     */
    void dispatch(@NonNull Task completedTask);
}
