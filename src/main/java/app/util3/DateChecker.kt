/*
 * Tells whether a timestamp lies on a different calendar day from now, in the device's default
 * time zone.
 */
package app.util3

import java.util.Calendar
import java.util.Date

/**
 * describe : Date检查工具类
 *
 */
object DateChecker {
    /**
     * 检查给定的时间戳是否是新的一天：如果是，返回true，否则false
     *
     * @param timestamp 具体时间，或者上次记录时间
     * @return 是否是新的一天
     */
    fun isNewDay(timestamp: Long): Boolean {
        // Zero or negative means nothing was recorded, and that counts as a new day.
        if (timestamp <= 0) {
            return true
        }
        val oldDate = Calendar.getInstance()
        oldDate.time = Date(timestamp)
        val nowDate = Calendar.getInstance()
        nowDate.timeInMillis = System.currentTimeMillis()
        return oldDate[Calendar.YEAR] != nowDate[Calendar.YEAR] || oldDate[Calendar.MONTH] != nowDate[Calendar.MONTH] || oldDate[Calendar.DAY_OF_MONTH] != nowDate[Calendar.DAY_OF_MONTH]
    }
}
