/*
 * Maps log levels onto android.util.Log priority values and orders them by those values, with
 * TRACE placed below VERBOSE.
 */
package com.torrato.base.log.constant

import android.util.Log
import java.util.Comparator

/**
 * Log level
 */
enum class LoggerLevel(
    /**
     * Value
     */
    val value: Int
) : Comparator<LoggerLevel> {

    /**
     * Log.VERBOSE is 2, so TRACE gets 0 and ranks under every Android priority.
     */
    TRACE(Log.VERBOSE - 2),
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR);

    /**
     *
     *
     *  1,   1 return 0
     *  1,   2 return -1 early level < later level
     *  2,   1 return 1  early level > later level
     */
    override fun compare(o1: LoggerLevel?, o2: LoggerLevel?): Int {
        // Null sorts below any level; for example compare(DEBUG, ERROR) becomes 3.compareTo(6),
        // which is -1.
        return if (o1 == null && o2 == null) {
            0
        } else if (o1 == null) {
            -1
        } else if (o2 == null) {
            1
        } else {
            o1.value.compareTo(o2.value)
        }
    }
}
