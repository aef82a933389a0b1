/*
 * Room id, mic sequence and token, read by Gson from the snake_case JSON keys named in
 * @SerializedName.
 */
package com.cydanix.core.common.data.live

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class LiveRoomInfoBean : BaseBean() {
    @SerializedName("room_id")
    var roomId: Int = 0

    @SerializedName("mic_seq")
    var micSeq: Int = 0

    @SerializedName("token")
    var token: String? = null
}
