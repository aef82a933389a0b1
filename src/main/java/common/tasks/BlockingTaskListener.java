/*
 * Lets a thread block until a task reports an outcome. The single-count latch is released by
 * success, failure or cancel alike, and await or awaitTimeout wait on it. Callbacks after the
 * first leave the latch at zero, so they change nothing.
 */
package common.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 阻塞等待任务结束的监听器，任务成功、失败或取消都会释放等待
 * @param <T> 任务结果类型
 */
public final class BlockingTaskListener<T> implements TaskListener<T> {

    /** 任务完成计数器，只要任务有完成，就会令计数器-- */
    public final CountDownLatch latch = new CountDownLatch(1);

    public BlockingTaskListener(TaskTag tag) {
    }

    @Override
    public final void onSuccess(T result) {
        // 任务完成，计数器--
        latch.countDown();
    }

    @Override
    public final void onFailure(@NonNull Exception exception) {
        // 任务完成，计数器--
        latch.countDown();
    }

    /** 任务完成，计数器-- */
    @Override
    public final void onCanceled() {
        latch.countDown();
    }

    /** 等待任务完成 */
    public final void await() throws InterruptedException {
        latch.await();
    }

    /** 限时等待任务完成，超时返回false */
    public final boolean awaitTimeout(long timeout, TimeUnit unit) throws InterruptedException {
        // True once any callback has fired; false if the timeout passes first.
        return latch.await(timeout, unit);
    }
}
