/*
 * Wraps PetMsgBean entries under the JSON key chat_list; the list stays null until it is set or
 * parsed.
 */
package com.misarix.msg.topic.bean

import com.altaza.cocos.bean.PetMsgBean
import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class TopicResponseBean : BaseBean() {
    @SerializedName("chat_list")
    var chatList: List<PetMsgBean>? = null
}
