package com.cydanix.core.common.data.live

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as JsonName

class LiveRoomInfoBean : BaseBean() {
    @JsonName("room_id")
    var roomId: Int = 0

    @JsonName("mic_seq")
    var micSeq: Int = 0

    @JsonName("token")
    var token: String? = null
}
