/*
 * Shows a sent ring gift in a chat row and opens the ring-receive screen when its open icon is
 * tapped. bindData fills the ring views only when the message carries a gift send. The tap handler
 * builds a DataWrapper and routes it together with a per-message flag read from StorageManager2.
 * updateLockState runs at the end of every bind and can also be called alone to refresh the
 * failure marker.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import app.image.GlideImageLoader
import app.router.Router
import app.storage.StorageManager2
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.language_api.R
import com.cydanix.core.common.data.gift.DataWrapper
import com.cydanix.core.common.data.live.FriendLiveMember
import com.cydanix.msg.msg_api.databinding.MsgItemHolderSendRingLeftBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.router.route.parameter.SerializeType
import locale.LocaleUtils
import app.session.SessionManager

class SendRingHolderRight(view: View): BaseMsgViewHolder(view) {

    var rootView: View = view
    /**
     * Set once in init from itemView, so every access below goes through the nullable binding.
     */
    var binding:MsgItemHolderSendRingLeftBinding ?= null

    init {
        binding = MsgItemHolderSendRingLeftBinding.bind(itemView)
    }

    fun bindData(impl: MsgBeanImpl?, bean: ConversationBean?){
        val giftSend = impl?.giftSend
        // Without a gift send, the ring views are not touched and only the lock state is updated.
        if(impl?.giftSend != null) {
            binding?.ringLayout?.visibility = View.VISIBLE
            GlideImageLoader.load(binding?.ringIcon, giftSend?.gift?.icon_url)
            binding?.ringNameText?.text = giftSend?.gift?.name?:""
            // Stays empty for any gift_type other than 0 or 1, so the price is shown with no unit;
            // for example, price 520 with type 0 shows 520 followed by the coin string.
            var priceUnit = ""
            when (giftSend?.gift?.gift_type) {
                0 -> { // 金币
                    priceUnit = LocaleUtils.getString(R.string.msg_api_coin)
                }
                1 -> { // 猪粮
                    priceUnit = LocaleUtils.getString(R.string.msg_api_pig_paper)
                }
            }
            binding?.ringPriceText?.text = "${giftSend?.gift?.price}${priceUnit}"
            // Shows the same gift name as ringNameText, falling back to an empty string when
            // either the gift or its name is null.
            binding?.ringNameText2?.text = giftSend?.gift?.let {
                it.name ?: ""
            } ?: ""
            binding?.openIcon?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The key is msgId followed directly by selfMemberId with no separator, and it
                    // defaults to false, so the effect is requested until a true value is stored
                    // under that key; the same key is passed on as msg_id.
                    val needShowEffect = !StorageManager2.getInstance().getBoolean(
                        "${impl.msgId}${impl.selfMemberId}",
                        false
                    )
                    // The sender is the current session member and the target is the
                    // conversation's user, both converted to FriendLiveMember.
                    val wrapper = DataWrapper()
                    wrapper.gift = giftSend?.gift
                    val member = SessionManager.getInstance().getCurrentMember()
                    wrapper.member = FriendLiveMember.fromMember(member)
                    val target = bean?.user?.toMember()
                    wrapper.target = FriendLiveMember.fromMember(target)
                    wrapper.saying = giftSend?.gift?.saying
                    // The wrapper travels JSON-serialized under gift_info, beside the effect flag
                    // and the message key.
                    Router.build("/gift/ring/receive_ring")
                        .addParameterWithType(
                            "gift_info",
                            wrapper,
                            SerializeType.JSON
                        )
                        .addParameter("need_show_effect", needShowEffect)
                        .addParameter("msg_id", "${impl.msgId}${impl.selfMemberId}")
                        .go()
                }
            })
        }

        updateLockState(impl)
    }

    /**
     * Only lock value 2 shows the send-failure icon; a null impl or any other value hides it.
     */
    fun updateLockState(impl: MsgBeanImpl?){
        if(impl != null && impl.lock == 2){
            binding?.sendFailIcon?.visibility = View.VISIBLE
        } else {
            binding?.sendFailIcon?.visibility = View.GONE
        }
    }
}
