/*
 * Member data for a friend, plus whether that friend is online.
 */
package com.cydanix.relation.friend.bean

import com.google.gson.annotations.SerializedName
import com.cydanix.core.common.data.member.Member

class FriendMember:Member(){
    @SerializedName("is_online")
    var isOnline:Boolean=false
        /**
         * The setter is private, so outside code can only read the value, which Gson fills from
         * "is_online".
         */
        private set
}
