/*
 * Describes one incoming friend request: its apply id, the reason given and the member who sent
 * it.
 */
package com.cydanix.relation.friend.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.torrato.core.common.bean.BaseBean

@Keep
class FriendRequestBean:BaseBean(){
    @SerializedName("apply_id")
    var applyId:String?=null
    @SerializedName("reason")
    var reason:String?=null
    var member:FriendMember?=null
    /**
     * Two requests are equal when their applyId values match, even if reason or member differ, and
     * hashCode uses applyId in the same way, so sets and list lookups merge duplicate requests.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FriendRequestBean) return false
        if (applyId != other.applyId) return false
        return true
    }

    override fun hashCode(): Int {
        return applyId?.hashCode() ?: 0
    }
}
