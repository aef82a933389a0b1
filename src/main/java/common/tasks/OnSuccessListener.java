package common.tasks;

/**
 * 当Task成功完成通知监听者
 *
 * @param <TResult> Task类型
 */
public interface OnSuccessListener<TResult> {

    /**
     * 当Task成功完成时调用
     * @param result 成功结果
     */
    void onSuccess(TResult result);
}
