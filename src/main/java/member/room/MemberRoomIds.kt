/*
 * Gson model pairing member_id and room_id; both stay 0 when absent.
 */
package member.room

import com.google.gson.annotations.SerializedName

internal class MemberRoomIds {
    // 用户 id
    @SerializedName("member_id")
    private var memberId: Int = 0
    // 房间 id
    @SerializedName("room_id")
    private var roomId: Int = 0
}
