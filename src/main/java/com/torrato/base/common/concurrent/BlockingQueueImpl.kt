/*
 * Runs submitted Runnables one at a time, in submission order, on one worker taken from a shared
 * executor. start launches runLoop, which blocks on the bounded queue, runs each task through
 * executeInternal according to the scheduler, and then paces itself with the frequency's
 * awaitWindow. execute accepts tasks only between start and destroy, and both flags are volatile
 * because callers and the worker read them. When the loop ends or throws, its finally block calls
 * destroy, and a destroyed queue refuses any later start.
 */
package com.torrato.base.common.concurrent

import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

import logger.LogHolder

/**
 * BlockingQueueImpl
 *
 * @param capacity int 待执行任务最大个数
 * @param scheduler [QueueScheduler] 调度器 [QueueScheduler.DEFAULT] 同线程调用 [QueueScheduler.UI] 外部锁住线程
 * @param frequency [QueueFrequency] 执行频率 单位ms
 *
 * 线程安全的队列，保证每条数据有序，会将所有任务排队执行。
 */
class BlockingQueueImpl(
    capacity: Int = 50,
    val scheduler: QueueScheduler = QueueScheduler.DEFAULT,
    val frequency: QueueFrequency = QueueFrequency.ZERO,
) : TaskQueue {

    private val tag = BlockingQueueImpl::class.java.simpleName

    /**
     * Bounded by capacity, which is 50 by default; put blocks the submitting thread while the
     * queue is full.
     */
    private val queue = LinkedBlockingQueue<Runnable>(capacity)

    @Volatile
    private var running = false
    @Volatile
    private var destroyed = false

    private var worker: Future<*>? = null

    private var lock = ReentrantLock()


    @Throws(InterruptedException::class)
    private fun executeInternal(runnable: Runnable) {
        LogHolder.logger.i(tag, "executeInternal()")
        when (scheduler) {
            QueueScheduler.DEFAULT -> {
                runnable.run()
            }
            // Posts the task to the main thread, then waits up to four seconds in tryLock before
            // returning to the loop, and releases the lock at once if it was acquired.
            QueueScheduler.UI -> {
                AsyncExecutor.postOnMain {
                    lock.lock()
                    runnable.run()
                    lock.unlock()
                }
                if (lock.tryLock(4, TimeUnit.SECONDS)) {
                    lock.unlock()
                }
            }
            else -> {}
        }
    }

    override fun execute(runnable: Runnable?) {
        if (destroyed) {
            LogHolder.logger.i(tag, "Queue already destroyed, won't accept any task")
            return
        }
        if (!running) {
            LogHolder.logger.w(tag, "Queue not start or has been stooped")
            return
        }
        // A null runnable is ignored. A non-null one may block here until the worker frees a slot.
        runnable?.let { queue.put(it) }
    }

    override fun start() {
        if (destroyed) {
            LogHolder.logger.i(tag, "Queue already destroyed")
            return
        }
        if (running) {
            LogHolder.logger.i(tag, "Queue already started")
            return
        }
        LogHolder.logger.i(tag, "Queue start")
        running = true
        // Clears lastTime so the first task after start is not delayed by the window.
        frequency.reset()
        worker = ExecutorFactory.sharedExecutor.submit { runLoop(this) }
    }

    @Throws(InterruptedException::class)
    fun destroy() {
        if (!destroyed) {
            destroyed = true
            LogHolder.logger.i(tag, "Queue destroying")
            running = false
            queue.clear()
            // A task that only logs. It is queued after clear so that a worker blocked in take
            // wakes up, runs it and then sees running false.
            queue.put(Runnable { logExit(this) })
            // cancel(false) does not interrupt a worker that is already running.
            worker?.cancel(false)
            LogHolder.logger.i(tag, "Queue destroyed")
        } else {
            LogHolder.logger.i(tag, "Queue already been destroyed")
        }
    }

    companion object {

        private fun runLoop(impl: BlockingQueueImpl) {
            try {
                while (impl.running) {
                    impl.queue.take()?.also {
                        impl.executeInternal(it)
                        LogHolder.logger.i(impl.tag, "Queue count")
                        impl.frequency.awaitWindow()
                    }
                }
            } finally {
                // 循环结束或异常退出时都会销毁队列
                LogHolder.logger.e(impl.tag, "Queue exception")
                // Runs on normal exit and on exception alike. If destroy has already run, this
                // call only logs.
                impl.destroy()
            }
        }

        private fun logExit(impl: BlockingQueueImpl) {
            LogHolder.logger.i(impl.tag, "Queue exit")
        }

    }


}
