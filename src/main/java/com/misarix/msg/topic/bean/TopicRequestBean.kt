/*
 * Gathers a pet id, a task id, chat text and an audio-origin flag into one object whose fields
 * Gson maps to snake_case JSON keys.
 */
package com.misarix.msg.topic.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class TopicRequestBean : BaseBean() {
    @SerializedName("pet_id")
    var petId: Int = 0

    @SerializedName("task_id")
    var taskId: Int = 0

    @SerializedName("from_audio")
    var fromAudio: Boolean = false

    @SerializedName("chat_msg")
    var chatMsg: String? = null
}
