/*
 * Holds the ChatMsgBean list read from chat_info; the setter is private, so other code can only
 * read it.
 */
package com.cydanix.msg.pet.bean

import com.torrato.core.common.bean.BaseBean

import com.google.gson.annotations.SerializedName

class ChatListWrapper : BaseBean() {
    @SerializedName("chat_info")
    var chatList: List<ChatMsgBean>? = null
        private set
}
