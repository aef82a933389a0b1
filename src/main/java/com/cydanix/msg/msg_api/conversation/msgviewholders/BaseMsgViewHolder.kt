/*
 * Empty open RecyclerView.ViewHolder that the audio and farewell holders extend.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseMsgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
