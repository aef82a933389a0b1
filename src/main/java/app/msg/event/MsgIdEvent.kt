/*
 * Event that carries a message id; the field is a var, so receivers can reassign it.
 */
package app.msg.event

import event2.BasePreferences

class MsgIdEvent(var msgId: String) : BasePreferences()
