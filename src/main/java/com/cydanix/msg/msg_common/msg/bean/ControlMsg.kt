/*
 * Carries a message control event; only the first code in events is checked against NewChat,
 * Recall and UpdateContent, so null or empty events make every flag false.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean

class ControlMsg : BaseBean() {
    companion object {
        const val NewChat = 0
        const val Recall = 1
        const val UpdateContent = 2
    }

    var update_field_map: HashMap<String, String>? = null

    var events: ArrayList<Int>? = null
    var msg_id: String? = null
    var user_id: String? = null

    val isNewChat: Boolean
        get() = events?.firstOrNull() == NewChat

    val isRecall: Boolean
        get() = events?.firstOrNull() == Recall

    val isUpdateContent: Boolean
        get() = events?.firstOrNull() == UpdateContent
}
