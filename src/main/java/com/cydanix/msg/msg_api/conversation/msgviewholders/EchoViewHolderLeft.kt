/*
 * Shows a left-side bullet card: bindBulletCard makes its container visible, loads the card logo
 * into the image view and puts the card content in the text view.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import app.image.GlideImageLoader
import com.cydanix.msg.msg_api.databinding.MsgItemHolderEchoLeftBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class EchoViewHolderLeft(var rootView: View) : BaseMsgViewHolder(rootView) {
    var binding: MsgItemHolderEchoLeftBinding? = null

    init {
        binding = MsgItemHolderEchoLeftBinding.bind(itemView)
    }

    fun bindBulletCard(msg: MsgBeanImpl?) {
        binding?.rlBulletCard?.visibility = View.VISIBLE

        val bulletMsg = msg?.buletCardMsg
        // circle = false asks the loader for a non-circular logo, unlike the round avatar on the
        // family invite card.
        GlideImageLoader.loadUrlWithOptions(binding?.ivAvatarCard, bulletMsg?.logo, circle = false)
        binding?.tvAvatarCard?.text = bulletMsg?.content
    }

}
