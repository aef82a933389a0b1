package common.tasks;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * internal 任务完成队列
 */
public final class CompletionQueue {

    /** 执行回调监听的队列 */
    public Queue pending;
    /** 同步锁 */
    public final Object lock = new Object();
    /** 正在分发回调，分发完会被置为false */
    public boolean dispatching;

    /**
     * Adds a pending callback to the queue. The queue is drained in order of
     * add once the {@link Task} has completed. See {@link #drain(Task)}
     *
     * @param callback #CompleteNotifier #SuccessNotifier #FailureNotifier #CanceledNotifier #ContinuationNotifier #ContinuationTaskNotifier #SuccessTaskNotifier
     */
    public final <TResult> void enqueue(@NonNull PendingCallback<TResult> callback) {
        // The queue is created lazily so tasks with no listeners allocate nothing.
        synchronized (lock) {
            // 添加到队列
            if (pending == null) {
                pending = new ArrayDeque<>();
            }
            pending.add(callback);
        }
    }

    /**
     * 触发任务回调
     *
     * @param task 已完成任务
     */
    public final <TResult> void drain(@NonNull Task task) {
        // Only one thread drains at a time; a caller arriving during dispatch returns and its
        // callback is picked up by the running loop.
        synchronized (lock) {
            // 队列未创建或正在分发，直接返回
            if (pending == null || dispatching) {
                return;
            }
            // 标记正在分发
            dispatching = true;
        }

        // Polling one item per lock keeps callbacks running outside the lock, so a callback may
        // enqueue more without deadlocking.
        for (; ; ) {
            PendingCallback callback;
            synchronized (lock) {
                // 取出下一个回调，如果队列为空，直接返回
                callback = (PendingCallback) pending.poll();
                if (callback == null) {
                    // 标记分发结束
                    dispatching = false;
                    return;
                }
            }
            // 回调任务完成
            callback.dispatch(task);
        }
    }
}
