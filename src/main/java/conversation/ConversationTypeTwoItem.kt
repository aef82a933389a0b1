/*
 * Status item on the default hint, reporting type code 2 instead of 1.
 */
package conversation

import hint.HintInfo

class ConversationTypeTwoItem : StatusConversationItem(HintInfo.default()) {
    override val type: Int = 2
}
