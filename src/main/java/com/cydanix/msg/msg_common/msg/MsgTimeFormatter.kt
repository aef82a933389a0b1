/*
 * Turns message timestamps into short display strings: "HH:mm" for today, a localized yesterday
 * label, "M/d" within the current year and "yyyy/M/d" otherwise. formatChatTime works from a Long
 * and caller-supplied calendars, while formatRelativeTime takes a millisecond string and tries the
 * four single-case helpers in turn, each returning "" when its case does not apply or parsing
 * fails.
 */
package com.cydanix.msg.msg_common.msg

import com.torrato.base.common.utils.DateUtils
import com.torrato.language_api.R
import locale.LocaleUtils
import text.utils.StringUtils
import java.util.Calendar
import java.util.Date

object MsgTimeFormatter {
    /**
     * Looked up once when the object is first initialized, whereas formatYesterday fetches the
     * string on every call.
     */
    val yesterday: String = LocaleUtils.getString(R.string.msg_api_yesterday)

    /**
     * Only day-of-year is compared against yesterday, not its year, so on January 1 a December 31
     * timestamp fails the year test and gets the full date.
     */
    fun formatChatTime(l: Long, today: Calendar, yesterday: Calendar): String {
        val date = Date(l)
        val calendar = Calendar.getInstance()
        calendar.time = date
        val day = calendar[Calendar.DAY_OF_YEAR]
        val year = calendar[Calendar.YEAR]
        val todayYear = today[Calendar.YEAR]
        return if (year == todayYear) {
            if (day == today[Calendar.DAY_OF_YEAR]) {
                DateUtils.formatDate(date, "HH:mm")
            } else if (day == yesterday[Calendar.DAY_OF_YEAR]) {
                MsgTimeFormatter.yesterday
            } else {
                DateUtils.formatDate(date, "M/d")
            }
        } else {
            DateUtils.formatDate(date, "yyyy/M/d")
        }
    }

    fun formatRelativeTime(date: String?): String {
        // Inputs rejected by StringUtils.isNullLiteral and "0" give an empty string without trying
        // any format.
        if (StringUtils.isNullLiteral(date) || date == "0") {
            return ""
        }
        var result: String? = ""
        result = formatTodayTime(date)
        if (!StringUtils.isNullLiteral(result)) {
            return result!!
        }
        result = formatYesterday(date)
        if (!StringUtils.isNullLiteral(result)) {
            return result!!
        }
        // Order matters: formatMonthDay accepts any date in the current year, including today and
        // yesterday, so it must run after those two checks.
        result = formatMonthDay(date)
        if (!StringUtils.isNullLiteral(result)) {
            return result!!
        }
        result = formatFullDate(date)
        StringUtils.isNullLiteral(result)
        return result
    }

    fun formatFullDate(lastTime: String?): String {
        try {
            val date = lastTime?.toLongOrNull()?.let { Date(it) }
            if (date != null) {
                // Years are compared as strings; a same-year date returns "" here and is left to
                // formatMonthDay.
                val currentYear = Calendar.getInstance()[Calendar.YEAR].toString()
                val targetYear = DateUtils.formatDate(date, "yyyy")
                if (targetYear != currentYear) {
                    return DateUtils.formatDate(date, "yyyy/M/d")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun formatMonthDay(lastTime: String?): String {
        try {
            val date = lastTime?.toLongOrNull()?.let { Date(it) }
            if (date != null) {
                val currentYear = Calendar.getInstance()[Calendar.YEAR].toString()
                val targetYear = DateUtils.formatDate(date, "yyyy")
                if (targetYear == currentYear) {
                    return DateUtils.formatDate(date, "M/d")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun formatYesterday(lastTime: String?): String {
        try {
            val date = lastTime?.toLongOrNull()?.let { Date(it) }
            if (date != null) {
                val calendar = Calendar.getInstance()
                // Comparing full yyyy-MM-dd strings means a yesterday that falls in the previous
                // year still gets the yesterday label.
                calendar.add(Calendar.DAY_OF_MONTH, -1)
                val yesterday = calendar.time
                if (DateUtils.formatDate(date, "yyyy-MM-dd") == DateUtils.formatDate(
                        yesterday,
                        "yyyy-MM-dd"
                    )
                ) {
                    return LocaleUtils.getString(R.string.msg_api_yesterday)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun formatTodayTime(date: String?): String {
        try {
            val parseDate = date?.toLongOrNull()?.let { Date(it) }
            if (parseDate != null) {
                if (DateUtils.isSameDayAsToday(parseDate)) {
                    return DateUtils.formatDate(parseDate, "HH:mm")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
