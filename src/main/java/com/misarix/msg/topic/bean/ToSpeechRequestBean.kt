/*
 * Holds one message id, which Gson maps to the JSON key msg_id.
 */
package com.misarix.msg.topic.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class ToSpeechRequestBean : BaseBean() {
    @SerializedName("msg_id")
    var msgId: Int = 0
}
