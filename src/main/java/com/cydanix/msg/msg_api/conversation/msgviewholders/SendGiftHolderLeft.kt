/*
 * Binds an incoming gift message row. When the message has giftSend, it shows giftLayout and picks
 * the ring layout if the gift's category equals Gift.giftTypeRing(), otherwise the normal layout.
 * The ring layout shows the icon, the name (twice) and the price with a currency label. Tapping
 * openIcon opens the receive-ring page with a DataWrapper, and the effect plays only on the first
 * open, tracked per message and self member in StorageManager2. updateLockState always runs at the
 * end, whether or not a gift is present.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.language_api.R
import com.cydanix.core.common.data.gift.DataWrapper
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.live.FriendLiveMember
import com.cydanix.msg.msg_api.databinding.MsgItemHolderSendGiftLeftBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.router.route.parameter.SerializeType
import app.image.GlideImageLoader
import app.router.Router
import app.storage.StorageManager2
import locale.LocaleUtils
import app.session.SessionManager

class SendGiftHolderLeft : BaseMsgViewHolder {
    var rootView: View
    var binding: MsgItemHolderSendGiftLeftBinding? = null

    constructor(view: View) : super(view) {
        rootView = view
        binding = MsgItemHolderSendGiftLeftBinding.bind(itemView)
    }

    /**
     * When giftSend is null, no gift view is touched and only the lock state is refreshed.
     */
    fun bindGiftData(msg: MsgBeanImpl?, conversation: ConversationBean?) {
        val giftSend = msg?.giftSend
        if (msg?.giftSend != null) {
            binding?.giftLayout?.visibility = View.VISIBLE
            if (giftSend?.gift != null && giftSend?.gift?.category == Gift.giftTypeRing()) {
                binding?.normalGiftLayout?.visibility = View.GONE
                binding?.ringLayout?.visibility = View.VISIBLE
                GlideImageLoader.loadUrlWithOptions(
                    binding?.ringIcon,
                    giftSend?.gift?.icon_url
                )
                binding?.ringNameText?.text = (giftSend?.gift?.name ?: "")
                // gift_type 0 uses the coin label and 1 the pig paper label. Any other value gives
                // an empty label, so a price of 520 then shows as just "520".
                val rateName = when (giftSend?.gift?.gift_type) {
                    0 -> LocaleUtils.getString(R.string.msg_api_coin)
                    1 -> LocaleUtils.getString(R.string.msg_api_pig_paper)
                    else -> ""
                }
                binding?.ringPriceText?.text = ("${giftSend?.gift?.price}$rateName")
                binding?.ringNameText2?.text = (giftSend?.gift?.name ?: "")

                binding?.openIcon?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        // The key is msgId followed directly by selfMemberId, so "m1" and "42"
                        // give "m142". The default of false means the first tap counts as
                        // unopened.
                        val isHasOpened = StorageManager2.defaultCache.getBoolean("${msg.msgId}${msg.selfMemberId}", false)
                        val dataWrapper = DataWrapper()
                        dataWrapper.gift = giftSend?.gift
                        // member is the conversation's user, and target is the current session
                        // member.
                        dataWrapper.member = FriendLiveMember.fromMember(conversation?.user?.toMember())
                        dataWrapper.target = FriendLiveMember.fromMember(SessionManager.getInstance().getCurrentMember())
                        dataWrapper.saying = giftSend?.gift?.saying
                        // The DataWrapper goes out JSON-serialized. The same storage key is passed
                        // as msg_id.
                        Router.build("/gift/ring/receive_ring")
                            .addParameter("gift_info", dataWrapper, SerializeType.JSON)
                            .addParameter("need_show_effect", !isHasOpened)
                            .addParameter("msg_id", "${msg.msgId}${msg.selfMemberId}")
                            .go()
                        // The flag is written after routing, so the first tap sends
                        // need_show_effect true and every later tap sends false.
                        if (!isHasOpened) {
                            StorageManager2.defaultCache.putBoolean("${msg.msgId}${msg.selfMemberId}", true)
                        }
                    }
                })
            } else {
                binding?.normalGiftLayout?.visibility = View.VISIBLE
                binding?.ringLayout?.visibility = View.GONE
                GlideImageLoader.loadUrlWithOptions(
                    binding?.giftIcon, giftSend?.gift?.icon_url
                )
                binding?.giftNameText?.text = giftSend?.gift?.name
                // A missing count shows "x0", and a count of 3 shows "x3".
                binding?.giftNumText?.text = "x${giftSend?.gift?.count ?: 0}"
                // Only a null content falls back to the localized "give to you" string. An empty
                // string is shown as it is.
                binding?.giftDescText?.text = giftSend?.content
                    ?: LocaleUtils.getString(R.string.msg_api_give_to_you)
            }
        }
        updateLockState(msg)
    }

    /**
     * lock equal to 2 shows sendFailIcon. Any other value, or a null bean, hides it.
     */
    fun updateLockState(messageBean: MsgBeanImpl?) {
        binding?.sendFailIcon?.visibility =
            if (messageBean?.lock == 2) View.VISIBLE else View.GONE
    }
}
