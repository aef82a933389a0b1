package com.torrato.base.common.concurrent

import java.util.concurrent.ExecutorService

object ExecutorFactory {

    /**
     * This is the same instance as AsyncExecutor.executor, so shutting it down stops that pool for
     * every user.
     */
    val sharedExecutor: ExecutorService = AsyncExecutor.executor

    fun createQueue(
        capacity: Int,
        scheduler: QueueScheduler,
        frequency: QueueFrequency
    ): TaskQueue = BlockingQueueImpl(capacity, scheduler, frequency)


}
