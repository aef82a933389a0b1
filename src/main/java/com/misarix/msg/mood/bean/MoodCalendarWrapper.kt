/*
 * Gson model of the calendar response, holding the current, previous and next month; any month
 * missing from the JSON stays null.
 */
package com.misarix.msg.mood.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class MoodCalendarWrapper : BaseBean() {
    @SerializedName("curr_month")
    var currentMonth: MoodMonthBean? = null

    @SerializedName("last_month")
    var lastMonth: MoodMonthBean? = null

    @SerializedName("next_month")
    var nextMonth: MoodMonthBean? = null
}
