/*
 * Renders a gift message sent by the current member on the right side of a conversation. The
 * gift's category decides whether it shows as a ring card or as a normal gift card. bindData fills
 * the views from msg.giftSend and always ends by calling updateLockVisibility, which can also be
 * called alone to refresh only the send-fail icon. Tapping the ring's open icon reads a
 * per-message flag from StorageManager2.defaultCache and routes to the ring receive screen. The
 * current member is passed as the giver and the conversation user as the target.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.language_api.R
import com.cydanix.core.common.data.gift.DataWrapper
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.live.FriendLiveMember
import com.cydanix.msg.msg_api.databinding.MsgItemHolderSendGiftRightBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.router.route.parameter.SerializeType
import app.image.GlideImageLoader
import app.router.Router
import app.storage.StorageManager2
import locale.LocaleUtils
import app.session.SessionManager

class SendGiftHolderRight(var rootView:View): BaseMsgViewHolder(rootView) {

    /**
     * Bound once from itemView when the holder is built, so every bind reuses the same view
     * references.
     */
    var binding: MsgItemHolderSendGiftRightBinding? = MsgItemHolderSendGiftRightBinding.bind(itemView)

    fun bindData(msg: MsgBeanImpl?,conversation: ConversationBean?) {
        val giftSend = msg?.giftSend
        // With no giftSend, none of the gift views are touched and they keep their earlier state;
        // only the send-fail icon is updated below.
        if (msg?.giftSend != null) {
            binding?.giftLayout?.visibility = View.VISIBLE
            if (giftSend?.gift?.category == Gift.giftTypeRing()) {
                binding?.normalGiftLayout?.visibility = View.GONE
                binding?.ringLayout?.visibility = View.VISIBLE
                GlideImageLoader.loadUrlWithOptions(binding?.ringIcon,giftSend?.gift?.icon_url)
                binding?.ringNameText?.text = giftSend?.gift?.name ?: ""
                var unitText = ""
                // gift_type 0 appends the coin string and 1 the pig paper string; any other value
                // or null leaves no suffix. For example, price 520 with type 0 shows "520"
                // followed by the coin text.
                when(giftSend?.gift?.gift_type) {
                    0 -> unitText = LocaleUtils.getString(R.string.msg_api_coin)
                    1 -> unitText = LocaleUtils.getString(R.string.msg_api_pig_paper)
                }
                binding?.ringPriceText?.text = giftSend?.gift?.price.toString() + unitText
                binding?.ringNameText2?.text = giftSend?.gift?.name ?: ""

                // Each bind replaces the listener, so a tap always uses the msg, giftSend and
                // conversation from the latest bind.
                binding?.openIcon?.setOnClickListener(object : NoDoubleClickListener(){
                    override fun onNoDoubleClick(v: View?) {
                        // whether the ring effect was already shown for this message
                        val hasShow = StorageManager2.defaultCache.getBoolean("${msg?.msgId}${msg?.selfMemberId}", false)
                        // The cache key is msgId followed directly by selfMemberId with no
                        // separator, so msgId 12 and selfMemberId 345 give "12345".
                        // need_show_effect is the inverse of the stored flag, which defaults to
                        // false, so it is true when nothing is stored.
                        Router.build("/gift/ring/receive_ring")
                            .addParameterWithType("gift_info", DataWrapper().apply {
                                gift = giftSend?.gift
                                // For a sent ring, the session's current member is the giver and
                                // the conversation user is the receiver.
                                member = FriendLiveMember.fromMember(SessionManager.getInstance().getCurrentMember())
                                target = FriendLiveMember.fromMember(conversation?.user?.toMember())
                                saying = giftSend?.gift?.saying
                            }, SerializeType.JSON)
                            .addParameter("need_show_effect", !hasShow)
                            .addParameter("msg_id","${msg?.msgId}${msg?.selfMemberId}")
                            .go()
                    }

                })

            } else {
                binding?.normalGiftLayout?.visibility = View.VISIBLE
                binding?.ringLayout?.visibility = View.GONE
                GlideImageLoader.loadUrlWithOptions(binding?.giftIcon,giftSend?.gift?.icon_url)
                binding?.giftNameText?.text = giftSend?.gift?.name
                // A null count shows as "x0".
                binding?.giftNumText?.text = "x" + (giftSend?.gift?.count
                    ?: 0)
                // When the message has no content, the localized "give to ta" string is shown
                // instead.
                binding?.giftDescText?.text =  giftSend?.content ?: LocaleUtils.getString(R.string.msg_api_give_to_ta)
            }
        }
        updateLockVisibility(msg)
    }

    fun updateLockVisibility(msg: MsgBeanImpl?) {
        // The fail icon is visible only when lock equals 2, and hidden for every other value or a
        // null message.
        binding?.sendFailIcon?.visibility = if (msg?.lock == 2) View.VISIBLE else View.GONE
    }
}
