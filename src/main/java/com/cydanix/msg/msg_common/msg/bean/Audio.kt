/*
 * Holds an audio message's duration and content; Gson maps the JSON key "id" to audio_id.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class Audio : BaseBean() {
    var duration: Int = 0

    var content: String? = null

    @SerializedName("id")
    var audio_id: String? = null
}
