/*
 * Request body naming a room and a mic seat, serialized as room_id and mic_seq.
 */
package com.misarix.live.core.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class MicActionBean() : BaseBean() {

    /**
     * 房间id
     */
    @field:SerializedName("room_id")
    var roomId: Int = 0

    /**
     * 麦位号
     */
    @field:SerializedName("mic_seq")
    var micSeq: Int = 0

    /**
     * Fills both fields; the no-argument constructor leaves both at 0.
     */
    constructor(roomId: Int, micSeq: Int) : this() {
        this.roomId = roomId
        this.micSeq = micSeq
    }
}
