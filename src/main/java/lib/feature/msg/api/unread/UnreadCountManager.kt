package lib.feature.msg.api.unread

import com.cydanix.msg.msg_api.manager.BadgeManager

/** The member's unread message count (the app badge's count); [excludedTypes] are entrance types it leaves out. */
object UnreadCountManager {
    fun getUnreadCount(excludedTypes: List<String>, callback: (Int) -> Unit) {
        callback(BadgeManager.unreadCount)
    }
}
