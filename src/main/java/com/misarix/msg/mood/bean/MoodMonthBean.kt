/*
 * Gson model of one month; year and month map by field name, and month is 1-based.
 */
package com.misarix.msg.mood.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class MoodMonthBean : BaseBean() {

    var year: Int = 0

    var month: Int = 0

    @SerializedName("mood_days")
    var moodDays: List<MoodDayBean>? = null

}
