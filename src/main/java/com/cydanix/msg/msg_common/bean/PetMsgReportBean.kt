/*
 * Holds a message report keyed by user, agent, message id and time. Only the feedback map and the
 * status can change, and they default to null and 0.
 */
package com.cydanix.msg.msg_common.bean

import androidx.annotation.Keep
import java.util.HashMap

@Keep
data class PetMsgReportBean(
    val app_user_id: String,
    val agent_id: String,
    val message_type: Int,
    val msg_id: String,
    val message_time: String,
    val feedback_message: List<String>,
    var feedback: HashMap<String, List<String>>? = null,
    var feedback_status: Int = 0
)
