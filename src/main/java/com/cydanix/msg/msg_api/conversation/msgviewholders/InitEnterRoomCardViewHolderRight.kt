/*
 * Shows an outgoing room-entry card: bindCard loads the card logo with 8 dp rounded corners and
 * sets its content and title text. Unlike the incoming card, it attaches no click handler, so this
 * card is display-only.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import app.image.GlideImageLoader
import com.torrato.base.common.utils.toPx
import com.cydanix.msg.msg_api.databinding.MsgItemHolderEnterRoomRightBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class InitEnterRoomCardViewHolderRight(view: View) : BaseMsgViewHolder(view) {

    var rootView: View? = null
    var binding: MsgItemHolderEnterRoomRightBinding? = null

    init {
        this.rootView = view
        this.binding = MsgItemHolderEnterRoomRightBinding.bind(itemView)
    }

    /**
     * A null message or card leaves both texts empty and passes a null logo to the loader.
     */
    fun bindCard(msgImplData: MsgBeanImpl?){
        val data = msgImplData?.intimateRoomChatCardMsg
        GlideImageLoader.loadUrlWithOptions(binding?.ivEnterRoom, data?.logo, circle = false, cornerRadius = 8.toPx())
        binding?.tvEnterRoom?.text = data?.content
        binding?.tvEnterRoomName?.text = data?.title_theme
    }
}
