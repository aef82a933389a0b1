package lib.feature.msg.common.event

import com.cydanix.msg.msg_common.bean.TopEncounterBean
import lib.feature.msg.common.bean.TopNotifyBean

/** The main screen finished its start-up work. */
class EventPostInit

/** A message was received. */
class EventReceiveMsg

/** Offers to go to the CP room. */
class EventShowGotoCpRoom

/** Messages should be synced. */
class EventSyncMessage

/** An encounter invitation for the top of the screen. */
class EventTopEncounterNotify(private val uniqueId: String?, private val encounter: TopEncounterBean?) {
    fun getUniqueId(): String? = uniqueId
    fun getEncounter(): TopEncounterBean? = encounter
}

/** The top notification [uniqueId] went away. */
class EventTopNotifyDismiss(private val uniqueId: String) {
    fun getUniqueId(): String = uniqueId
}

/** The next top notification to show. */
class EventTopNotifyShow(private val notify: TopNotifyBean) {
    fun getNotify(): TopNotifyBean = notify
}
