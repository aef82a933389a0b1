/*
 * Renders a ring gift sent to the current member on the left side of a conversation, filling the
 * ring card from msg.giftSend. bindData always ends by calling updateLockVisibility for the
 * send-fail icon. Tapping the open icon reads a per-message flag from StorageManager2.defaultCache
 * and routes to the ring receive screen. It then stores the flag as true, so only the first tap
 * asks for the effect.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.language_api.R
import com.cydanix.core.common.data.gift.DataWrapper
import com.cydanix.core.common.data.live.FriendLiveMember
import com.cydanix.msg.msg_api.databinding.MsgItemHolderSendRingLeftBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.router.route.parameter.SerializeType
import app.image.GlideImageLoader
import app.router.Router
import app.storage.StorageManager2
import locale.LocaleUtils
import app.session.SessionManager

class SendRingHolderLeft(var rootView:View): BaseMsgViewHolder(rootView) {

    var binding: MsgItemHolderSendRingLeftBinding? = MsgItemHolderSendRingLeftBinding.bind(itemView)

    fun bindData(msg: MsgBeanImpl?,conversation: ConversationBean?) {
        val giftSend = msg?.giftSend
        // With no giftSend, the ring views keep their earlier state; only the send-fail icon is
        // updated.
        if (msg?.giftSend != null) {
            binding?.ringLayout?.visibility = View.VISIBLE
            GlideImageLoader.loadUrlWithOptions(binding?.ringIcon,giftSend?.gift?.icon_url)
            binding?.ringNameText?.text = giftSend?.gift?.name ?: ""
            var unitText = ""
            // gift_type 0 appends the coin string and 1 the pig paper string; any other value
            // leaves no suffix.
            when(giftSend?.gift?.gift_type) {
                0 -> unitText = LocaleUtils.getString(R.string.msg_api_coin)
                1 -> unitText = LocaleUtils.getString(R.string.msg_api_pig_paper)
            }
            binding?.ringPriceText?.text = giftSend?.gift?.price.toString() + unitText
            binding?.ringNameText2?.text = giftSend?.gift?.name ?: ""

            binding?.openIcon?.setOnClickListener(object : NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    // whether the ring effect was already shown for this message
                    val hasShow = StorageManager2.defaultCache.getBoolean("${msg?.msgId}${msg?.selfMemberId}", false)
                    Router
                        .build("/gift/ring/receive_ring")
                        .addParameterWithType("gift_info", DataWrapper().apply {
                            gift = giftSend?.gift
                            // Roles are the reverse of SendGiftHolderRight: the conversation user
                            // gives and the current member receives.
                            member = FriendLiveMember.fromMember(conversation?.user?.toMember())
                            target = FriendLiveMember.fromMember(SessionManager.getInstance().getCurrentMember())
                            saying = giftSend?.gift?.saying
                        }, SerializeType.JSON)
                        .addParameter("need_show_effect", !hasShow)
                        .addParameter("msg_id","${msg?.msgId}${msg?.selfMemberId}")
                        .go()
                    // The flag is written after go(), so the first tap sends need_show_effect true
                    // and any later tap sends false.
                    if (!hasShow) {
                        StorageManager2.defaultCache.putBoolean("${msg?.msgId}${msg?.selfMemberId}", true)
                    }
                }

            })
        }
        updateLockVisibility(msg)
    }

    fun updateLockVisibility(msg: MsgBeanImpl?) {
        // The fail icon is visible only when lock equals 2.
        binding?.sendFailIcon?.visibility = if (msg?.lock == 2) View.VISIBLE else View.GONE
    }
}
