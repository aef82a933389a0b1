/*
 * Gson-mapped achievement record holding target and member ids, an integer level defaulting to 0,
 * and a level color string.
 */
package com.cydanix.msg.pet.bean

import com.torrato.core.common.bean.BaseBean

import com.google.gson.annotations.SerializedName

class AchData : BaseBean() {
    @SerializedName("target_id")
    var targetId: String? = null

    @SerializedName("member_id")
    var memberId: String? = null

    @SerializedName("achv_level")
    var achvLevel: Int = 0

    @SerializedName("level_color")
    var levelColor: String? = null
}
