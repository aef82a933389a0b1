/*
 * Shows a heart-match invite card: bindCard draws the conversation member's avatar and two looping
 * effects, wires the accept button and refreshes the failure icon. A click first reports an
 * analytics event, then either shows a toast for an invite older than ten minutes or routes to
 * /live/join with the card's room data.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import com.obrovan.core.analysis.event.Event
import com.torrato.base.common.utils.toPx
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.language_api.R
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.msg.msg_api.databinding.MsgItemHolderHeartMatchLeftBinding
import com.cydanix.msg.msg_api.utils.ConversationMemberMapper
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import app.datastore.api.DataStoreUpdater
import app.event.handler.EventHandler
import app.router.Router
import app.util3.ToastUtils
import locale.LocaleUtils
import service.locator.ServiceLocator
import text.utils.StringUtils

class HeartMatchHolderLeft(view: View) : BaseMsgViewHolder(view) {

    private var rootView: View = view
    private var binding: MsgItemHolderHeartMatchLeftBinding? = null

    init {
        binding = MsgItemHolderHeartMatchLeftBinding.bind(rootView)
    }

    /**
     * 绑定房间卡片
     */
    fun bindCard(msg: MsgBeanImpl?, conversation: ConversationBean?, model: MemberStateExtModel?) {
        val liveImpl = msg?.intimateRoomChatCardMsg

        val member = ConversationMemberMapper.toMember(conversation)

        binding?.msgMatchAvatar?.setPadding(0.toPx(), 0.toPx())
        binding?.msgMatchAvatar?.setMargin(9.toPx(), 0)
        binding?.msgMatchAvatar?.showAvatarWithPath(member?.avatar, "")
        binding?.svgaPlay?.setmLoops(-1)
        binding?.svgaPlay?.showEffect("msg_invite_love_icon.svga", null)
        binding?.msgSvgaBg?.setmLoops(-1)
        binding?.msgSvgaBg?.showEffect("msg_invite_love_flying.svga", null)

        // The listener is replaced on each bind and captures this call's msg, conversation and
        // card, so a click acts on the message currently bound.
        binding?.msgAcceptBtn?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                // Tracking runs before the expiry check, so the event is reported even for a
                // lapsed invite.
                trackEnter(conversation?.user_id, liveImpl?.room_id)
                // A missing creation time becomes 0, which always counts as expired.
                val now = msg?.createdAt?.time ?: 0L
                // 10 * 60 * 1000 is 600,000 ms; a card created at time t and clicked at t +
                // 600,001 ms is expired, while a click at t + 599,999 ms opens the room.
                if (now + 10 * 60 * 1000 < System.currentTimeMillis()) {
                    ToastUtils.showToastText(LocaleUtils.getString(R.string.msg_api_invite_lose))
                } else {
                    app.router.Router.build3("/live/join")
                            .addParameterWithType("live_params", LiveParamsBean().apply {
                                    room_id = liveImpl?.room_id
                                    n_type = 1
                                    room_type = liveImpl?.room_type
                                    token = liveImpl?.token
                                    password = liveImpl?.password
                                    come_from = "shortcut_door"
                            }).go()
                }
            }
        })

        updateLockIcon(msg)
    }

    /**
     * Lock 2 shows ivSendFail; anything else, including a null message, hides it, so each bind
     * resets the icon.
     */
    private fun updateLockIcon(impl: MsgBeanImpl?) {
        if (impl?.lock == 2) {
            binding?.ivSendFail?.visibility = View.VISIBLE
        } else {
            binding?.ivSendFail?.visibility = View.GONE
        }
    }

    /**
     * 亲密房相关上报
     */
    private fun trackEnter(user_id: String?, room_id: Int?) {
        // Reporting is skipped when ServiceLocator returns no handler.
        val eventHandler: EventHandler = ServiceLocator.get(DataStoreUpdater::class.java) ?: return
        val event = Event("mutual_click_template")
        event.put("\$title", "msg_detail_page")
        event.put("\$element_content", "enter_by_card")
        // user_id is added only when StringUtils.isNullLiteral returns false for it, and room_id
        // only when non-null, so the event may carry neither.
        if (!StringUtils.isNullLiteral(user_id)) {
            event.put("mutual_object_id", user_id)
        }
        if (room_id != null) {
            event.put("attachment_id", room_id)
        }
        eventHandler.handleEvent(event)
    }

}
