/*
 * Hint card with target and member HintCardMember entries and a title. Its source defaults to 0,
 * the value of CONVERSATION_MATCH.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean

/**
 * des: 提示卡片消息
 */
class HintCard : BaseBean() {
    var target: HintCardMember? = null
    var member: HintCardMember? = null
    var title: String? = null
    var source: Int? = 0

    companion object {
        const val CONVERSATION_MATCH = 0
        const val HEART_BEAT = 1
    }
}
