package common.tasks;

import androidx.annotation.NonNull;

/**
 * 执行continueWith/continueWithTask的回调封装
 *
 * @param <TResult> 任务类型
 * @param <TContinuationResult> 输出类型
 */
public interface Continuation<TResult, TContinuationResult> {

    /**
     * 执行回调
     * @param task 任务
     * @throws Exception 异常
     */
    TContinuationResult then(@NonNull Task<TResult> task) throws Exception;
}
