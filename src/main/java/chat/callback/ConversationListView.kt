/*
 * Callbacks through which the view receives updated conversation lists and removal positions.
 */
package chat.callback

import com.cydanix.msg.msg_common.msg.bean.ConversationBean

interface ConversationListView {
    /**
     * 通过该回调通知View层消息发生了变化，变为了哪些数据
     * */
    fun loadConversationList(conversationList: List<ConversationBean>)

    fun unMatchConversation(pos: Int)
}
