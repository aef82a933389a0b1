/*
 * Event that carries a notify id as a mutable, non-null string.
 */
package app.msg.event

import event2.BasePreferences

class NotifyEvent(
    var notifyId: String
) : BasePreferences()
