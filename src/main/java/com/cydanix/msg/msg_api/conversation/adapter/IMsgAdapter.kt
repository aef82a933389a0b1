/*
 * Defines the contract for the conversation list adapter. Setup passes in a handler, a presenter
 * and a game view model. setMessageList supplies the data, and per-item calls update a
 * conversation, relation, member state or member. release and clearAll handle teardown and reset,
 * and getUnreadMap exposes unread counts keyed by String.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import com.misarix.msg.game.MsgGameViewModel
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.msg.msg_api.conversation.presenter.ConversationPresenter
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

abstract class IMsgAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun setHandler(handler: Handler?)

    abstract fun initPresenter(presenter: ConversationPresenter?, gameViewModel: MsgGameViewModel?)

    abstract fun release()

    abstract fun refreshList()

    abstract fun getUnreadMap(): HashMap<String, Int>

    abstract fun clearAll()

    abstract fun updateConversation(conversation: ConversationBean?)

    /**
     * 设置数据源
     */
    abstract fun setMessageList(l: List<MsgBeanImpl?>?)

    abstract fun updateRelation(relation: MemberRelation?)

    /**
     * Passes both the previous and the new state, so an implementation can compare them before
     * redrawing.
     */
    abstract fun updateMemberState(old: MemberStateExtModel?, data: MemberStateExtModel?)

    abstract fun updateMember(it: Member?)

}
