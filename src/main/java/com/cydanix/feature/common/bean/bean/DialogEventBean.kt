/*
 * Data bean pairing an event_type code with members, a friend list and a BindFriendBean.
 * without_recommend_friends has no default, so every constructor call must pass it, even if only
 * null.
 */
package com.cydanix.feature.common.bean.bean

import androidx.annotation.Keep
import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Member
import java.util.ArrayList

@Keep
data class DialogEventBean(
    var id:String?=null,
    var event_type: Int = 0,
    var member: Member? = null,
    var target_member: Member? = null,
    var member_recommended: Member? = null,
    var friends: ArrayList<Member>? = null,
    var without_recommend_friends: BindFriendBean?
) : BaseBean()
