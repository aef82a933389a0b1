/*
 * Extends ChatMsgBean with a receive time read from receive_chat_time, defaulting to 0.
 */
package com.cydanix.msg.pet.bean

import com.google.gson.annotations.SerializedName

open class ActiveChatMsgBean : ChatMsgBean() {

    @SerializedName("receive_chat_time")
    var receiveChatTime = 0L
}
