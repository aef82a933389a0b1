/*
 * Message of type PET_MIC_KICKOUT whose mic_off_force_data payload is read into the
 * module-internal status field.
 */
package com.misarix.live.core.bean.msg

import com.google.gson.annotations.SerializedName
import member.room.MemberRoomIds

class LiveKickOutMsg : AbsLiveMsg() {

    override val msgType: String = "PET_MIC_KICKOUT"

    @field:SerializedName("mic_off_force_data")
    internal var status: MemberRoomIds? = null
}
