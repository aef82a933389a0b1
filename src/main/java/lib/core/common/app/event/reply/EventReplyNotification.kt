package lib.core.common.app.event.reply

/** The reply notifications changed. */
class EventReplyNotification
