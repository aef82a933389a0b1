package event

/**
 * Posted when a conversation screen closes after marking it read, so the lists showing unread
 * state refresh it.
 */
class ConversationReadEvent
