/*
 * Shows an incoming room-entry card in a conversation. bindData fills the logo, text and title
 * from the message's card data. It also sets a click handler that ignores double taps. A tap
 * within two minutes of the message's creation opens the live-room join route with the card's room
 * fields, and a later tap only shows a toast.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import app.image.GlideImageLoader
import app.router.Router
import app.util3.ToastUtils
import com.torrato.base.common.utils.toPx
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.language_api.R
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.msg.msg_api.databinding.MsgItemHolderEnterRoomLeftBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import locale.LocaleUtils

class InitEnterRoomCardViewHolderLeft(view: View) : BaseMsgViewHolder(view) {
    var rootView: View? = null
    var binding: MsgItemHolderEnterRoomLeftBinding? = null

    init {
        this.rootView = view
        this.binding = MsgItemHolderEnterRoomLeftBinding.bind(itemView)
    }

    fun bindData(msg: MsgBeanImpl?){
        val cardmsg = msg?.intimateRoomChatCardMsg
        GlideImageLoader.loadUrlWithOptions(binding?.ivEnterRoom, cardmsg?.logo, circle = false, cornerRadius = 8.toPx())
        binding?.tvEnterRoom?.text = cardmsg?.content
        binding?.tvEnterRoomName?.text = cardmsg?.title_theme

        binding?.llEnterRoom?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                // The card can only be used within two minutes of being sent
                if (((msg?.createdAt?.time?:0) + 120000) < System.currentTimeMillis()){
                    // show_type 1 selects one expiry message; any other value, including null,
                    // selects the message that also mentions knocking.
                    if (cardmsg?.show_type == 1){
                        ToastUtils.showToastText(LocaleUtils.getString(R.string.msg_api_passing_door_lose))
                    }else{
                        ToastUtils.showToastText(LocaleUtils.getString(R.string.msg_api_passing_door_lose_and_knock_door))
                    }
                }else{
                    // n_type is fixed at 1 and come_from at "shortcut_door"; the remaining fields
                    // come from the card and may be null.
                    Router.build3("/live/join").addParameterWithType("live_params", LiveParamsBean().apply {
                        room_id = cardmsg?.room_id
                        n_type = 1
                        room_type = cardmsg?.room_type
                        token = cardmsg?.token
                        password = cardmsg?.password
                        come_from = "shortcut_door"
                    }).go()
                }
            }
        })
    }

}
