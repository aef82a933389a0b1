/*
 * Fills a right-side heart-match card: the avatar comes from the conversation's own member, two
 * SVGA effects start on the icon and background views, and the accept button is hidden. bind
 * finishes with updateLockState, which callers can also run alone to refresh just the send-fail
 * icon.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import com.torrato.base.common.utils.toPx
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.msg.msg_api.databinding.MsgItemHolderHeartMatchRightBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class HeartMatchHolderRight(view: View) : BaseMsgViewHolder(view) {
    var rootView: View = view
    var binding: MsgItemHolderHeartMatchRightBinding? = null

    init {
        binding = MsgItemHolderHeartMatchRightBinding.bind(itemView)
    }

    fun bind(impl: MsgBeanImpl?, bean: ConversationBean?, model: MemberStateExtModel?) {
        val hint = impl?.intimateRoomChatCardMsg
        val member = bean?.selfMember()
        binding?.apply {
            msgMatchAvatar.setPadding(0.toPx(), 0.toPx())
            msgMatchAvatar.setMargin(9.toPx(), 0)
            msgMatchAvatar.showAvatarWithPath(member?.avatar, "")
            svgaPlay.setmLoops(-1)
            svgaPlay.showEffect("msg_invite_love_icon.svga", null)
            msgSvgaBg.setmLoops(-1)
            msgSvgaBg.showEffect("msg_invite_love_flying.svga", null)
            msgAcceptBtn.visibility = View.GONE
        }
        updateLockState(impl)
    }

    /**
     * Only a lock value of exactly 2 shows the icon; any other value, or a null message, hides it,
     * so a recycled row drops a stale icon.
     */
    fun updateLockState(impl: MsgBeanImpl?) {
        if (impl?.lock == 2) {
            binding?.ivSendFail?.visibility = View.VISIBLE
        } else {
            binding?.ivSendFail?.visibility = View.GONE
        }
    }
}
