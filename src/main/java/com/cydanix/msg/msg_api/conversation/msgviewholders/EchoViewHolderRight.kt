/*
 * Right-side counterpart of the bullet card: bindBulletCard shows the container, loads the card
 * logo without circular cropping and sets the content text.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import app.image.GlideImageLoader
import com.cydanix.msg.msg_api.databinding.MsgItemHolderEchoRightBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class EchoViewHolderRight(var rootView: View) : BaseMsgViewHolder(rootView) {
    var binding: MsgItemHolderEchoRightBinding? = null

    init {
        binding = MsgItemHolderEchoRightBinding.bind(itemView)
    }

    fun bindBulletCard(msgBeanImpl: MsgBeanImpl?) {
        binding?.rlBulletCard?.visibility = View.VISIBLE

        // A null message yields a null card, so the loader gets a null URL and the text view is
        // set to null.
        val card = msgBeanImpl?.buletCardMsg
        GlideImageLoader.loadUrlWithOptions(binding?.ivAvatarCard, card?.logo, circle = false)
        binding?.tvAvatarCard?.text = card?.content
    }

}
