/*
 * Forwards two-versus-two game invite messages for the current member to the Cocos runtime,
 * converting each one to a trimmed MsgBean first.
 */
package com.cydanix.msg.msg_api.manager

import com.altaza.cocos.CocosRuntime
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import app.session.SessionManager

object MsgCocosBridge {

    fun syncToCocos(newMsg: MsgBeanImpl) {
        // 仅当消息是 2V2 游戏邀请，且 selfMemberId 与当前用户一致时才同步到 Cocos
        if (newMsg.msgType == "TextGameInvite"
            && SessionManager.getInstance().getCurrentMember().id == newMsg.selfMemberId
        ) {
            CocosRuntime.bridge.callCocosMethod("sync2v2Msg", toMsgBean(newMsg))
        }
    }

    /**
     * Copies only the id, the type and the conversation user; every other MsgBean field keeps its
     * default, and impl.data must be non-null.
     */
    fun toMsgBean(impl: MsgBeanImpl): Any {
        return MsgBean().apply {
            id = impl.msgId
            meta_type = impl.msgType
            conversation = ConversationBean().apply {
                user = impl.data.conversation?.user
            }
        }
    }
}
