/*
 * Right-side holder for a farewell gift message. When giftSend is present it makes layoutGift
 * visible and loads the gift icon with Glide. It also sets the description and a price line built
 * from the gift's price and type. A null giftSend leaves every view unchanged.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import app.image.GlideImageLoader
import com.torrato.language_api.R
import com.cydanix.msg.msg_api.databinding.MsgItemHolderCpFarewellRightBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import locale.LocaleUtils

class CpFarewellHolderRight(view: View) : BaseMsgViewHolder(view) {

    var binding: MsgItemHolderCpFarewellRightBinding? = null
    var rootView: View? = null

    init {
        rootView = view
        binding = MsgItemHolderCpFarewellRightBinding.bind(itemView)
    }

    fun bindFarewell(item: MsgBeanImpl?) {
        val send = item?.giftSend
        if (item?.giftSend != null) {
            binding?.layoutGift?.visibility = View.VISIBLE
            GlideImageLoader.loadUrlWithOptions(binding?.ivGift, send?.gift?.icon_url)
            binding?.tvDesc?.text = send?.content ?: ""
            // The unit depends on gift_type: 0 gives the coin string, 1 gives msg_api_pig_paper,
            // and anything else gives an empty string.
            val pName = if (send?.gift?.gift_type == 0) {
                LocaleUtils.getString(R.string.msg_api_coin)
            } else if (send?.gift?.gift_type == 1) {
                LocaleUtils.getString(R.string.msg_api_pig_paper)
            } else ""
            // The text is the value label, then the price, then the unit, with nothing in between.
            binding?.tvPrice?.text = "${LocaleUtils.getString(R.string.msg_api_value)}${send?.gift?.price}${pName}"
        }
    }

}
