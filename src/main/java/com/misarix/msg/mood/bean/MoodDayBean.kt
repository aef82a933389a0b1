/*
 * Gson model of one day's mood: the day of month comes from day_id, and both fields are 0 when
 * missing.
 */
package com.misarix.msg.mood.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class MoodDayBean : BaseBean() {

    @SerializedName("day_id")
    var day: Int = 0

    @SerializedName("mood_card")
    var moodCard: Int = 0

}
