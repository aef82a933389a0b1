/*
 * Groups the hint card result: the Self and Target members, the HintCard, a BosomFriendBean
 * relation and room info. Each is nullable and null until set.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.bosom.BosomFriendBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberStateExtModel

/**
 * des: 交友加载卡片 数据模型
 */
class HintCardApiResult : BaseBean() {
    var Self: Member? = null
    var Target: Member? = null
    var HintLabelCard: HintCard? = null
    var relation: BosomFriendBean? = null
    var room: MemberStateExtModel.RoomInfo? = null
}
