/*
 * Logging levels tied to Android Log priorities, with TRACE at 0 below VERBOSE.
 */
package com.obrovan.base.log.constant

import android.util.Log
import java.util.Comparator

enum class LoggerLevel(val value: Int) : Comparator<LoggerLevel> {
    TRACE(0),
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR);

    /**
     * Nulls sort lowest; otherwise the Int values decide, so compare(DEBUG, WARN) is negative.
     */
    override fun compare(o1: LoggerLevel?, o2: LoggerLevel?): Int {
        return when {
            o1 == null && o2 == null -> 0
            o1 == null -> -1
            o2 == null -> 1
            else -> o1.value.compareTo(o2.value)
        }
    }
}
