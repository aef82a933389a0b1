/*
 * Serializable holder for one pushed message: its ids, title, content and avatar, with optional
 * moment and sender details, plus a mutable tab index and meta type.
 */
package com.cydanix.msg.msg_common.event

import com.cydanix.msg.msg_common.bean.MomentMsgBean
import com.cydanix.msg.msg_common.msg.bean.MessageMemberBean
import event2.BasePreferences
import java.io.Serializable

class EventPush(

    val msgId: String?,
    val conversationId: String?,
    var title: String?,
    var content: String?,
    val avatarUrl: String?,
    var currentTabIndex: Int = 0,
    val momentMsg: MomentMsgBean? = null,
    val user: MessageMemberBean? = null,
    var meta_type: String? = null
) : BasePreferences(), Serializable
