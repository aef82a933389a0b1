/*
 * Runs background work on lowest-priority threads: one-off tasks go to a cached pool that grows on
 * demand, while delayed and periodic tasks share one scheduler thread. Both name their threads
 * from one counter, so numbers are unique across the two but not consecutive within either.
 */
package com.torrato.apm.core.tools.base.utils

import app.apm.ApmLog
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object TaskScheduler {
    private val TAG = TaskScheduler::class.java.simpleName

    private val mIndex = AtomicInteger(1)

    private val mThreadFactory = ThreadFactory { r: Runnable ->
        val thread =
            Thread(
                r,
                "ApmScheduleTask-" + mIndex.getAndIncrement()
            )
        // Thread.priority takes Java priorities (1 to 10), so the lowest one keeps these threads
        // behind the app's own.
        thread.priority = Thread.MIN_PRIORITY
        thread
    }

    /**
     * With one core thread, scheduled tasks run one at a time, so a slow task holds back the next
     * ones that are due.
     */
    private var scheduledExecutor: ScheduledExecutorService =
        ScheduledThreadPoolExecutor(1, mThreadFactory)

    private var executor: ExecutorService = Executors
        .newCachedThreadPool(ThreadFactory { r: Runnable ->
            val thread =
                Thread(
                    r,
                    "ApmAsyncTask-" + mIndex.getAndIncrement()
                )
            thread.priority = Thread.MIN_PRIORITY
            thread
        })

    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    fun schedule(runnable: Runnable, delay: Long) {
        ApmLog.logger.i(TAG, "schedule :: delay = $delay")
        // The delay is in milliseconds; the returned future is dropped, so the task cannot be
        // cancelled through this object.
        scheduledExecutor.schedule(runnable, delay, TimeUnit.MILLISECONDS)
    }

    fun scheduleAtFixedRate(runnable: Runnable, initialDelay: Long, period: Long) {
        ApmLog.logger.i(TAG, "scheduleAtFixRate :: delay = $period")
        // A run that throws stops all later runs, and a run longer than the period delays the next
        // start instead of overlapping it.
        scheduledExecutor.scheduleAtFixedRate(runnable, initialDelay, period, TimeUnit.MILLISECONDS)
    }

}
