package common.tasks;

import androidx.annotation.NonNull;

/**
 * 当Task完成并主动通知监听者
 *
 * @param <TResult> Task类型
 */
public interface OnCompleteListener<TResult> {

    /**
     * 当Task完成（成功、失败或取消）时调用
     * @param task 已完成的任务
     */
    void onComplete(@NonNull Task<TResult> task);
}
