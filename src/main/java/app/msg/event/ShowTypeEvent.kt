/*
 * Event that pairs a mutable show-type string with a mutable enabled flag.
 */
package app.msg.event

import event2.BasePreferences

class ShowTypeEvent(
    var showType: String,
    var isEnabled: Boolean
) : BasePreferences()
