package com.torrato.base.common.concurrent

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ExecutorFactory {

    /**
     * Runs the task queues' loops, each for the queue's whole life: a pool of its own that grows with
     * them (on AsyncExecutor's two core threads two queues left no thread for its other tasks).
     */
    val sharedExecutor: ExecutorService = Executors.newCachedThreadPool()

    fun createQueue(
        capacity: Int,
        scheduler: QueueScheduler,
        frequency: QueueFrequency
    ): TaskQueue = BlockingQueueImpl(capacity, scheduler, frequency)


}
