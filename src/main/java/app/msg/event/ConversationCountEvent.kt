/*
 * Event that pairs a conversation id with an Int count and extends BasePreferences.
 */
package app.msg.event

import event2.BasePreferences

class ConversationCountEvent(val conversationId: String, val count: Int) : BasePreferences()
