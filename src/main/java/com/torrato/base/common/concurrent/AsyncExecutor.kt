/*
 * Holds a shared thread pool, builds named pools, and posts work to the Android main thread. Work
 * sent through submitSafely is wrapped in runSafely, so failures are logged and not thrown. When a
 * pool rejects a task, its handler puts the task into that pool's queue, so the submitting thread
 * waits for room. postOnMain runs work at once when already on the main thread, or hands it to a
 * Handler on the main looper.
 */
package com.torrato.base.common.concurrent

import android.os.Handler
import android.os.Looper
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import logger.LogHolder

object AsyncExecutor {

    private const val TAG = "common"

    // Rejected tasks are put back into the queue, blocking the caller until there is room.
    val executor = ThreadPoolExecutor(
        2, 8,
        60L, TimeUnit.SECONDS,
        LinkedBlockingDeque(),
        object : ThreadFactory {
            // The counter is atomic, so threads created at the same time still get distinct names,
            // numbered from zero as tt#0, tt#1 and so on.
            val counter = AtomicInteger(0)
            override fun newThread(r: Runnable) = Thread(r, "tt#${counter.getAndIncrement()}")
        },
        RejectedExecutionHandler { runnable, executor ->
            putInQueue(runnable, executor)
        }
    )

    /**
     * With the defaults, at most 40 tasks are in flight. The queue holds 32, and extra threads
     * start, up to 8, only once it is full. The 41st submitter then blocks in putWithPrefix, and
     * idle threads exit after 20 seconds.
     */
    fun createNamedExecutor(
        corePoolSize: Int = 0,
        maximumPoolSize: Int = 8,
        keepAliveTime: Long = 20L,
        unit: TimeUnit = TimeUnit.SECONDS,
        namePrefix: String,
        queue: BlockingQueue<Runnable> = LinkedBlockingDeque(32),
        handler: RejectedExecutionHandler = RejectedExecutionHandler { r, executor ->
            putWithPrefix(namePrefix, r, executor)
        }
    ): ThreadPoolExecutor {
        return ThreadPoolExecutor(
            corePoolSize,
            maximumPoolSize,
            keepAliveTime,
            unit,
            queue,
            object : ThreadFactory {
                val counter = AtomicInteger(0)
                override fun newThread(r: Runnable) = Thread(r, "$namePrefix#${counter.getAndIncrement()}")
            },
            handler
        )
    }


    /**
     * Catches Throwable, so errors are logged and swallowed along with exceptions, and the caller
     * carries on.
     */
    fun runSafely(block: Runnable) {
        try {
            block.run()
        } catch (e: Throwable) {
            LogHolder.logger.logThrowable(TAG, e, "async error")
        }
    }

    /**
     * The block is wrapped, so the Future completes normally even when the block fails, and get()
     * reports no exception.
     */
    fun submitSafely(block: Runnable): Future<*> = executor.submit {
        runSafely(block)
    }

    /**
     * If put is interrupted, the task is logged and dropped. A null executor queues nothing.
     */
    private fun putInQueue(r: Runnable, executor: ThreadPoolExecutor?) {
        try {
            executor?.queue?.put(r)
        } catch (e: Exception) {
            LogHolder.logger.logThrowable(TAG, e, "async put")
        }
    }

    private fun putWithPrefix(namePrefix: String, r: Runnable, executor: ThreadPoolExecutor) {
        try {
            executor.queue.put(r)
        } catch (e: Exception) {
            LogHolder.logger.logThrowable(TAG, e, "$namePrefix async put")
        }
    }


    /**
     * Null is ignored. shutdown lets queued tasks finish and does not interrupt running ones.
     */
    fun shutdownSafely(service: ExecutorService?) {
        if (service == null) return
        try {
            service.shutdown()
        } catch (e: Exception) {
            LogHolder.logger.logThrowable(TAG, e, "shutdown")
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * From a worker thread, even with zero delay, init runs later on the main thread and the
     * caller does not wait for it.
     */
    fun postOnMain(delay: Long = 0L, init: () -> Unit) {
        if (Thread.currentThread() == Looper.getMainLooper().thread && delay <= 0) {
            init()
        } else {
            mainHandler.postDelayed({ init() }, delay)
        }
    }

    fun postOnMain(delay: Long, runnable: Runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().thread && delay <= 0) {
            runnable.run()
        } else {
            mainHandler.postDelayed(runnable, delay)
        }
    }


}
