package common.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * 定义线程调度器
 */
public final class TaskExecutors {

    /** 回调在主线程 */
    @NonNull
    public static final Executor mainThreadExecutor = new MainThreadExecutor();

    /** 回调在当前线程 */
    public static final Executor directExecutor = new DirectExecutor();

}
