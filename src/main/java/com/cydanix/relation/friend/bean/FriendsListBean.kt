/*
 * Holds the two lists in a friends response: recommended members and the user's friends.
 */
package com.cydanix.relation.friend.bean

import androidx.annotation.Keep
import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.FriendMemberWrapper
import com.cydanix.core.common.data.member.MemberPetWrapper

@Keep
class FriendsListBean:BaseBean(){
    var recommends:List<MemberPetWrapper>?=null
    var friends:List<FriendMemberWrapper>?=null
}
