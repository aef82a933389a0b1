/*
 * Holds three friend request counters read from a response, each 0 when missing.
 */
package com.cydanix.relation.friend.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.torrato.core.common.bean.BaseBean

@Keep
class FriendRequestCount:BaseBean(){
    @SerializedName("have_count")
    var haveCount:Int=0
    @SerializedName("total_count")
    var totalCount:Int=0
    @SerializedName("unread_count")
    var unreadCount:Int=0
}
