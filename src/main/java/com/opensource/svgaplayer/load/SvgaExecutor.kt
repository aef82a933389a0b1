/*
 * Builds the fixed-size thread pool used for decoding, sized to the smaller of 4 and the processor
 * count, with an unbounded queue and numbered thread names.
 */
package com.opensource.svgaplayer.load

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object SvgaExecutor {

    private var bestThreadCount: Int = 0

    /**
     * 高效的核心池大小
     */
    fun calculateBestThreadCount(): Int {
        // Computed once and cached; e.g. 8 processors give 4, 2 processors give 2.
        if (bestThreadCount == 0) {
            val result = Math.min(4, Runtime.getRuntime().availableProcessors())
            bestThreadCount = result
        }
        return bestThreadCount
    }

    fun newExecutor(): ThreadPoolExecutor {
        // Core and maximum sizes are equal, so the pool never grows past threadCount, and the
        // unbounded queue makes extra tasks wait rather than be rejected.
        val threadCount = calculateBestThreadCount()
        // 这里采用无界的 LinkedBlockingQueue
        return ThreadPoolExecutor(
            threadCount, threadCount,
            0, TimeUnit.MILLISECONDS,
            LinkedBlockingQueue(),
            DefaultThreadFactory()
        )
    }

    class DefaultThreadFactory: ThreadFactory {
        private var threadNum = 0
        /**
         * Synchronized so concurrent calls get distinct names: svga-thread-0, svga-thread-1, and
         * so on.
         */
        @Synchronized
        override fun newThread(r: Runnable): Thread {
            val thread = Thread(r, "svga-thread-$threadNum")
            threadNum += 1
            return thread
        }
    }
}
