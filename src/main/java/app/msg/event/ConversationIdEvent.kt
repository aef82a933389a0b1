/*
 * Event that carries a single non-null conversation id and extends BasePreferences.
 */
package app.msg.event

import event2.BasePreferences

class ConversationIdEvent(val conversationId: String) : BasePreferences()
