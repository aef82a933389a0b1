/*
 * Shows a received gift card: it loads the icon through GlideImageLoader, fills a line built from
 * the gift's name, and fills a price line that pairs the price with a localized type label. When
 * the message carries no giftSend, bind changes nothing, so the views keep whatever state they
 * already had.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import app.image.GlideImageLoader
import com.torrato.language_api.R
import com.cydanix.msg.msg_api.databinding.MsgItemHolderKeepsakeLeftBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import locale.LocaleUtils

class KeepsakeHolderLeft(view: View) : BaseMsgViewHolder(view) {
    @JvmField
    var rootView: View = view
    @JvmField
    var binding: MsgItemHolderKeepsakeLeftBinding? = MsgItemHolderKeepsakeLeftBinding.bind(itemView)

    fun bind(msgBean: MsgBeanImpl?) {
        msgBean?.giftSend?.let { giftSend ->
            binding?.keepsakeLayout?.visibility = View.VISIBLE
            GlideImageLoader.load(binding?.keepsakeIcon, giftSend.gift?.icon_url)
            val sendName = LocaleUtils.getFormattedString(R.string.msg_api_give_you, giftSend.gift?.name)
            binding?.sendNameText?.text = sendName
            // Type 0 and type 1 map to localized labels. Any other value, or a missing gift, gives
            // an empty label.
            val giftType = when (giftSend.gift?.gift_type) {
                0x00 -> LocaleUtils.getString(R.string.msg_api_coin)
                0x01 -> LocaleUtils.getString(R.string.msg_api_pig_paper)
                else -> ""
            }
            val format = LocaleUtils.getString(R.string.msg_api_value)
            binding?.priceText?.let {
                // The format takes the price text first and the type label second. A null gift
                // turns the price text into the literal "null".
                it.text = String.format(format, giftSend.gift?.price.toString(), giftType)
            }
        }
    }
}
