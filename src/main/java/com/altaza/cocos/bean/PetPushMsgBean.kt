/*
 * Carries a pushed batch of chat records with the latest chat time and a type string; when the
 * JSON lacks the record key, the list stays null.
 */
package com.altaza.cocos.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class PetPushMsgBean constructor() : BaseBean() {
    /**
     * 最近聊天时间
     */
    @SerializedName(value = "receive_chat_time")
    var receiveChatTime: Long = 0

    /**
     * 聊天记录
     */
    @SerializedName(value = "receive_chat_record")
    var receiveChatRecord: List<PetMsgBean>? = null

    /**
     * 聊天记录类型
     */
    @SerializedName(value = "msg_type")
    var msgType: String = ""
}
