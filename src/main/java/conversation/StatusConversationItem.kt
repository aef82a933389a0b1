/*
 * Item wrapping a HintInfo over an empty ConversationInfo, with type code 1.
 */
package conversation

import app.msg.model.ConversationInfo
import hint.HintInfo

/**
 * 狀態處理類別
 */
open class StatusConversationItem(val statusBean: HintInfo) : ConversationItem(ConversationInfo()) {
    override val type: Int = 1
}
