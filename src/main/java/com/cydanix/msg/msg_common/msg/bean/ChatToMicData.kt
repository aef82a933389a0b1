/*
 * Nullable data holder for a match score and two members labelled left and right.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Member

class ChatToMicData : BaseBean() {
    var match_score: Double? = null
    var left_member: Member? = null
    var right_member: Member? = null
}
