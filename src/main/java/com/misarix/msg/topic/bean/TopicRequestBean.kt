package com.misarix.msg.topic.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Defaults of 0 for the ids mean they were never filled in.
 */
class TopicRequestBean : BaseBean() {
    @JsonField("pet_id")
    var petId: Int = 0

    @JsonField("task_id")
    var taskId: Int = 0

    /**
     * Defaults to false, so a request counts as typed text unless this is set explicitly.
     */
    @JsonField("from_audio")
    var fromAudio: Boolean = false

    @JsonField("chat_msg")
    var chatMsg: String? = null
}
