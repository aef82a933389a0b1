package com.misarix.msg.topic.bean

import com.altaza.cocos.bean.PetMsgBean
import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Any of the three JSON fields may be absent; taskData and receiveChatRecord then stay null.
 */
class TopicPushWrapperBean : BaseBean() {
    @SerializedName("task_data")
    var taskData: TopicProgressBean? = null

    @SerializedName("receive_chat_time")
    var receiveChatTime: Long = 0

    @SerializedName("receive_chat_record")
    var receiveChatRecord: List<PetMsgBean>? = null

    /**
     * Fixed type tag, declared with val and no SerializedName annotation, so it always holds this
     * constant.
     */
    val msgType: String = "PET_TASK_CHAT_MSG"
}
