/*
 * Message of type PET_MIC_CHANGE; like the kick-out message, it reads mic_off_force_data into the
 * internal status field.
 */
package com.misarix.live.core.bean.msg

import com.google.gson.annotations.SerializedName
import member.room.MemberRoomIds

class LiveMicChangeMsg : AbsLiveMsg() {

    override val msgType: String = "PET_MIC_CHANGE"

    @field:SerializedName("mic_off_force_data")
    internal var status: MemberRoomIds? = null
}
