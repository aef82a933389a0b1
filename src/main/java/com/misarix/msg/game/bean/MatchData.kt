/*
 * Holds one match's time and member id, mapped from the JSON keys match_time and member_id. Both
 * default to 0.
 */
package com.misarix.msg.game.bean

import com.torrato.core.common.bean.BaseBean

import com.google.gson.annotations.SerializedName

class MatchData : BaseBean() {
    @SerializedName(value = "match_time")
    var matchTime: Long=0

    @SerializedName(value = "member_id")
    var memberId: Int=0

}
