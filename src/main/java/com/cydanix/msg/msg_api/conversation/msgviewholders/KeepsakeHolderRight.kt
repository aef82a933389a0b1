/*
 * Mirrors the left-side gift holder for a gift the user sent. The only difference is the string
 * resource for the name line. When there is no gift payload, bind leaves the layout untouched.
 * Otherwise it makes the layout visible and fills the icon, the name and the price from the same
 * gift object.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import app.image.GlideImageLoader
import com.torrato.language_api.R
import com.cydanix.msg.msg_api.databinding.MsgItemHolderKeepsakeRightBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import locale.LocaleUtils

class KeepsakeHolderRight(view: View) : BaseMsgViewHolder(view) {
    @JvmField
    var rootView: View = view
    @JvmField
    var binding: MsgItemHolderKeepsakeRightBinding? = MsgItemHolderKeepsakeRightBinding.bind(itemView)
    fun bind(msgBean: MsgBeanImpl?) {
        msgBean?.giftSend?.let { giftSend ->
            binding?.keepsakeLayout?.visibility = View.VISIBLE
            GlideImageLoader.load(binding?.keepsakeIcon, giftSend.gift?.icon_url)
            val sendName = LocaleUtils.getFormattedString(R.string.msg_api_send, giftSend.gift?.name)
            binding?.sendNameText?.text = sendName
            // Only types 0 and 1 get a label. Unknown or missing types render as an empty string
            // next to the price.
            val giftType = when (giftSend.gift?.gift_type) {
                0x00 -> LocaleUtils.getString(R.string.msg_api_coin)
                0x01 -> LocaleUtils.getString(R.string.msg_api_pig_paper)
                else -> ""
            }
            val format = LocaleUtils.getString(R.string.msg_api_value)
            binding?.priceText?.let {
                // Because price is nullable, toString yields "null" when the gift is absent.
                it.text = String.format(format, giftSend.gift?.price.toString(), giftType)
            }
        }
    }

}
