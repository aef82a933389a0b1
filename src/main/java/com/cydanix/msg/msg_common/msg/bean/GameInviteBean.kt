/*
 * Game invite payload; Gson maps match_time and msg_status to matchTime and msgStatus, and
 * msgStatus starts as "Default".
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean

import com.google.gson.annotations.SerializedName

import time.TimeUtils

class GameInviteBean : BaseBean() {
    var content: String? = null
    @SerializedName("match_time")
    var matchTime: Long = 0
    @SerializedName("msg_status")
    var msgStatus: String? = "Default"
    var id: String? = null
    var title: String? = null

    /**
     * Divides TimeUtils.currentTimeMillis() by 1000 and subtracts matchTime, so matchTime must be
     * in seconds. For example, 5,000,000 ms and a matchTime of 4,940 give 60.
     */
    fun getTimeDiff(): Long {
        return TimeUtils.currentTimeMillis() / 1000 - matchTime
    }
}
