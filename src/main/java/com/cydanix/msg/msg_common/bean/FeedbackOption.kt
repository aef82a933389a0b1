/*
 * Pairs a feedback category string with a nullable list of question strings.
 */
package com.cydanix.msg.msg_common.bean

import androidx.annotation.Keep

@Keep
data class FeedbackOption(
    val feedback_classify: String?,
    val feedback_question: List<String>?
)
