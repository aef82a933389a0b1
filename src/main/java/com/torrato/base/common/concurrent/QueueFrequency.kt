/*
 * Throttles a caller to one pass per window of period divided by count milliseconds, or a 1 ms
 * window when count is not below period. awaitWindow sleeps through whatever part of the window
 * has not yet elapsed and then records the time, while reset clears it. ZERO only logs and never
 * sleeps.
 */
package com.torrato.base.common.concurrent

import android.os.SystemClock

import androidx.annotation.IntRange

import logger.LogHolder

/**
 * 多少毫秒内执行多少次
 */
open class QueueFrequency(@param:IntRange(from = 1) count: Long,
                          @param:IntRange(from = 1) period: Long) {

    private val tag = QueueFrequency::class.java.simpleName
    // 间隔时间
    private val windowMs: Long = if (1 <= count && count < period) (period / count) else 1L
    // 上次执行时间
    private var lastTime: Long = 0

    /**
     * 等待
     */
    @Synchronized
    @Throws(InterruptedException::class)
    open fun awaitWindow() {
        // Example: count 5 and period 1000 give a 200 ms window. If the last call was 50 ms ago,
        // waitFor is 150 and the thread sleeps 150 ms. After reset, a lastTime of 0 makes waitFor
        // negative.
        val waitFor = windowMs - (SystemClock.elapsedRealtime() - lastTime)
        LogHolder.logger.d(tag, "count :: waitFor = $waitFor, window = $windowMs")
        if (waitFor > 0) {
            LogHolder.logger.d(tag, "count :: waiting for $windowMs")
            Thread.sleep(waitFor)
        } else {
            LogHolder.logger.d(tag, "count :: skipped wait")
        }
        LogHolder.logger.d(tag, "count :: wait end")
        lastTime = SystemClock.elapsedRealtime()
    }

    /**
     * 重置
     */
    @Synchronized
    fun reset() {
        LogHolder.logger.i(tag, "reset")
        lastTime = 0
    }

    companion object {

        /**
         * 不限频率
         */
        val ZERO: QueueFrequency = object : QueueFrequency(0, 1) {
            override fun awaitWindow() {
                LogHolder.logger.i("QueueFrequency", "ZERO")
            }
        }
    }
}
