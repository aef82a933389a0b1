/*
 * Wraps a single AchData read from the achv_data key and labels it with a fixed message-type
 * string.
 */
package com.cydanix.msg.pet.bean

import com.torrato.core.common.bean.BaseBean

import com.google.gson.annotations.SerializedName

class AchDataWrapper : BaseBean() {
    @SerializedName("achv_data")
    var achData: AchData? = null

    val msgType = "PET_ACHV_LEVE_NOTIFY"
}
