package common.tasks;

import androidx.annotation.NonNull;

/**
 * 任务成功的回调接口
 *
 * @param <TResult> 输入参数类型
 * @param <TContinuationResult> 输出参数类型
 */
public interface SuccessContinuation<TResult, TContinuationResult> {

    /**
     * Must return a non-null task; the outer task follows its outcome.
     */
    @NonNull
    Task<TContinuationResult> then(TResult tResult) throws Exception;
}
