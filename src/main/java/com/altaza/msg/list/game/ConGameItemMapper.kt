/*
 * Turns one game-news record from the server into a conversation row, converting its timestamp
 * from seconds to milliseconds before formatting it as a chat-time subtitle.
 */
package com.altaza.msg.list.game

import android.text.SpannableStringBuilder
import com.cydanix.msg.msg_common.msg.MsgTimeFormatter
import conversation.ConversationItem
import java.util.Calendar

object ConGameItemMapper {
    @JvmStatic
    fun toGameNewsItem(bean: ConGameBean, today: Calendar, yesterday: Calendar): ConversationItem {
        return GameNewsItem(bean.category ?: "").apply {
            displayText = SpannableStringBuilder(bean.content)
            timestamp = bean.timestamp * 1000
            // Must run after the timestamp assignment, because it reads the millisecond value set
            // just above.
            subtitle = MsgTimeFormatter.formatChatTime(timestamp, today, yesterday)
            member = bean.member
            this.bean = bean
        }
    }
}
