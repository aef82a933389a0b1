/*
 * Event whose bean and source both default to null, so it can be built with no arguments.
 */
package app.msg.event

import com.cydanix.msg.msg_common.bean.TopEncounterBean
import event2.BasePreferences

class TopEncounterEvent(
    var bean: TopEncounterBean? = null,
    var source: String? = null
) : BasePreferences()
