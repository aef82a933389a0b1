/*
 * Callbacks a chat screen implements to receive its conversation, message pages, member info and
 * send-button state. The isFirstPage flag tells the view whether to replace or append, and the
 * list may be null.
 */
package chat.callback

import com.cydanix.core.common.data.member.Member
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

interface ConversationView {
    fun attachConversation(conversation: ConversationBean)
    fun loadConversationMsg(isFirstPage: Boolean, msgList: List<MsgBeanImpl>?)
    fun sendButtonEnable(enable: Boolean)
    fun loadMemberInfo(member: Member)
    fun setConversationId(conversationId: String)
    fun clearMessageInput()
    /**
     * 高风险提醒
     * */
    fun notifyHighRiskHint(member: Member)
}
