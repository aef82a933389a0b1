package lib.core.common.app.event.unread

/** The unread message count may have changed. */
class EventMsgUnreadCount
