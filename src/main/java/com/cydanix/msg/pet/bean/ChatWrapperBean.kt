/*
 * Converts a batch of ChatMsgBean records into BaseMessage items. Each record is changed in place
 * to subject 2 and given receiveTime as its cached time, then mapped through toChatItem and
 * prepared.
 */
package com.cydanix.msg.pet.bean

import com.torrato.core.common.bean.BaseBean

import java.util.LinkedList

import com.google.gson.annotations.SerializedName

import msg.mapper.toChatItem

import app.pet.message.BaseMessage

class ChatWrapperBean : BaseBean() {

    val msgType = "PET_STATUS_CHAT_MSG"

    @SerializedName("receive_chat_record")
    var chatContentList: List<ChatMsgBean>? = null
    @SerializedName("receive_chat_time")
    var receiveTime: Long = 0L//消息的生成时间

    fun toChatMsgList(write: Boolean = false): LinkedList<BaseMessage> {
        val arr = LinkedList<BaseMessage>()
        chatContentList?.forEach {
            it.subject = 2
            // This makes timeLong return receiveTime without parsing, unless receiveTime is 0.
            it.convertedTime = receiveTime
            val msg = it.toChatItem()
            msg.prepare()
            arr.add(msg)
        }
        return arr
    }
}
