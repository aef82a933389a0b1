package common.tasks;

/**
 * 任务监听
 *
 * @param <T> 任务结果类型
 */
public interface TaskListener<T> extends OnSuccessListener<T>, OnFailureListener, OnCanceledListener {
}
