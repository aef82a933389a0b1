package com.misarix.msg.topic.bean

import com.torrato.core.common.bean.BaseBean
import json.JsonField

/**
 * Request body carrying only the message id; msg_id defaults to 0 when unset.
 */
class ToSpeechRequestBean : BaseBean() {
    @JsonField("msg_id")
    var msgId: Int = 0
}
