package common.tasks;

/**
 * 当Task被取消时通知监听者
 */
public interface OnCanceledListener {

    /**
     * 当Task被取消时调用
     */
    void onCanceled();
}
