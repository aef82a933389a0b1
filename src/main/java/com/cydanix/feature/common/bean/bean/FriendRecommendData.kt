/*
 * Data bean linking member, target and recommender with their common friends and an
 * ArgeeRecommendData. Every parameter defaults to null, so it can be built empty.
 */
package com.cydanix.feature.common.bean.bean

import androidx.annotation.Keep
import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Member
import java.util.ArrayList

@Keep
data class FriendRecommendData(
    var member: Member? = null,
    var target: Member? = null,
    var recommender: Member? = null,
    var common_friend: ArrayList<Member>? = null,
    var make_friend_user_data: ArgeeRecommendData? = null,
) : BaseBean()
