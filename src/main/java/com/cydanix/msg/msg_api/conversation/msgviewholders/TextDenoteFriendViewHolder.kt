/*
 * Shows a plain text message by copying its content into msg_item_text; a null message or text
 * sets the text to null, which leaves the view empty.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import android.widget.TextView
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class TextDenoteFriendViewHolder(view: View) : BaseMsgViewHolder(view) {

    private val contentText: TextView = view.findViewById(R.id.msg_item_text)!!

    fun bindData(data: MsgBeanImpl?) {
        contentText.text = data?.text?.content
    }

}
