/*
 * Request body carrying only the room id, serialized under the room_id key.
 */
package com.misarix.live.core.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class RoomTokenRequest : BaseBean() {

    /**
     * 房间id
     */
    @field:SerializedName("room_id")
    var roomId: Int = 0

}
