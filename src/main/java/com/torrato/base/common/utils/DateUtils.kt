/*
 * Turns epoch milliseconds and Date values into display strings, sharing one cached
 * SimpleDateFormat per pattern across all formatting calls. The "today" checks format both sides
 * with yyyy-MM-dd and compare the text, so they follow the formatter's default time zone.
 * formatDateParts formats a timestamp once into six dash-separated fields and keeps or drops each
 * one by type, out and today's date. Errors are printed and become an empty string or false rather
 * than being thrown.
 */
package com.torrato.base.common.utils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import text.utils.StringUtils

@SuppressLint("SimpleDateFormat")
object DateUtils {

    @JvmField
    val TAG = DateUtils::class.java.simpleName

    @JvmField
    val formatCache = ConcurrentHashMap<String, SimpleDateFormat>()

    @JvmStatic
    fun curTimeMillis(): Long = System.currentTimeMillis()

    @JvmStatic
    fun formatTimestamp(timestamp: Long, pattern: String?): String {
        return formatDate(Date(timestamp), pattern)
    }

    @JvmStatic
    fun formatDate(date: Date?, pattern: String?): String {
        try {
            if (date == null) {
                return ""
            }
            // One formatter is cached per pattern; a null pattern throws here and the result is
            // "". SimpleDateFormat is not thread-safe, so concurrent callers lock the shared cached
            // instance while formatting.
            val format = formatCache.getOrPut(pattern!!) {
                SimpleDateFormat(pattern)
            }
            return synchronized(format) { format.format(date) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }


    /**
     * 判断时间是否为今天
     */
    @JvmStatic
    fun isSameDayAsToday(date: Date?): Boolean {
        try {
            // A null date formats to "", which never equals today's text, so the result is false.
            val today = formatDate(Date(), "yyyy-MM-dd")
            return formatDate(date, "yyyy-MM-dd") == today
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 判断时间是否为今天
     */
    @JvmStatic
    fun isToday(today: String): Boolean {
        // today must be in the exact zero-padded yyyy-MM-dd form that getTodayDate returns.
        try {
            return formatDate(Date(), "yyyy-MM-dd") == today
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 格式化日期字符串拆分
     * @param time 要处理的时间
     * @param type 返回类型，决定显示年、月、日、时、分、秒中的哪些部分
     * @param out 返回拼接符号
     */
    @JvmStatic
    fun formatDateParts(time: Long, type: Int, out: Int): String {
        val now = System.currentTimeMillis()
        val curr: Long
        // 0 means now; a shorter value is multiplied by ten until it has as many digits as the
        // current millis, so a 10-digit seconds value is multiplied by 1000.
        curr = if (time == 0L) now else {
            val nowLen = now.toString().length
            val timeLen = time.toString().length
            var multi = time
            if (nowLen - timeLen > 0) for (i in 0 until nowLen - timeLen) multi *= 10
            multi
        }
        //默认
        var value = ""
        //数据
        var array: Array<String>? = null
        var tmp = ""
        //拼接
        when (out) {
            0 -> {
                value = ""
            }

            1 -> {
                value = "-"
            }

            2 -> {
                value = "/"
            }
        }
        val result = StringBuilder()
        try {
            // Splitting this text on "-" gives year, month, day, hour, minute and second at
            // indexes 0 to 5.
            val date = formatTimestamp(curr, "yyyy-MM-dd-HH-mm-ss")
            val calendar = formatDate(Date(), "yyyy")
            val isToday = formatDate(Date(), "MM-dd")
            array = date.split("-").toTypedArray()
            for ((index, i) in array.withIndex()) {
                tmp = i
                when (index) {
                    0 -> {
                        // The year appears only for types 0, 1 and 5, and only when it differs
                        // from the current year.
                        if (calendar != tmp && (type == 5 || type == 0 || type == 1)) {
                            result.append(tmp).append(if ("" == value) "年" else value)
                        }
                    }

                    1 -> {
                        // Month and day are left out when today's MM-dd text occurs in the
                        // formatted string. A leading zero, as in "05", becomes "5" unless the
                        // separator is "-".
                        if (!date.contains(isToday) && (type == 5 || type == 0 || type == 1)) {
                            if ("-" != value && tmp.length == 2 && tmp.startsWith("0")) tmp =
                                tmp.substring(1)
                            result.append(tmp).append(if ("" == value) "月" else value)
                        }
                    }

                    2 -> {
                        if (!date.contains(isToday) && (type == 5 || type == 0)) {
                            if ("-" != value && tmp.length == 2 && tmp.startsWith("0")) tmp =
                                tmp.substring(1)
                            // Only out 0 puts a unit after the day; with a separator the date part
                            // ends without one.
                            result.append(tmp).append(if ("" == value) "日" else "")
                        }
                    }

                    3 -> {
                        if (type == 3 || type == 4 || type == 5) {
                            if (tmp.length == 2 && tmp.startsWith("0")) tmp = tmp.substring(1)
                            // For types 3, 4 and 5 the hour loses its leading zero. It gets a
                            // space before it when StringUtils.isNullLiteral rejects the text
                            // built so far. Example: type 4 for a time today at 09:05 gives
                            // "9:05".
                            result.append(if (StringUtils.isNullLiteral(result.toString())) "" else " ")
                                .append(tmp)
                        }
                    }

                    4 -> {
                        if (type == 3 || type == 4 || type == 5) {
                            if (tmp.length == 1) tmp = "0$tmp"
                            result.append(":").append(tmp)
                        }
                    }

                    5 -> if (type == 3) {
                        if (tmp.length == 1) tmp = "0$tmp"
                        result.append(":").append(tmp)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return result.toString()
    }


    @JvmStatic
    fun getTodayDate(): String {
        return formatDate(Date(), "yyyy-MM-dd")
    }

    /**
     * @param s 需要格式化的秒数
     * @param dayRes 天数后拼接的单位文字
     * 格式化时长 00:59:59
     */
    fun formatDuration(s: Int, dayRes: String): String {
        // Example: 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second, returned as "1" +
        // dayRes + "01:01:01".
        val day = s / 60 / 60 / 24
        var over = s - day * 60 * 60 * 24
        val hour = over / 60 / 60
        over -= hour * 60 * 60
        val minute = over / 60
        over -= minute * 60
        val seconds = over

        var sStr = if (seconds > 0) {
            padTwoDigits(seconds)
        } else {
            "00"
        }
        val mStr = if (minute > 0) {
            padTwoDigits(minute)
        } else {
            "00"
        }
        val hStr = if (hour > 0) {
            padTwoDigits(hour)
        } else {
            "00"
        }
        // A day count below 1 prints as 0, so a day part always comes before the clock.
        return StringBuilder().append(if (day < 1) 0 else day).append(dayRes)
            .toString() + hStr + ":" + mStr + ":" + sStr
    }

    fun padTwoDigits(time: Int): String {
        // Values below 10 gain a leading zero, 10 to 60 are kept as they are, and anything above
        // 60 becomes "00".
        return if (time <= 60) if (time < 10) "0$time" else "" + time.toString() else "00"
    }
}
