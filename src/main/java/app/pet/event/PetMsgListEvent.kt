package app.pet.event

import com.altaza.cocos.bean.PetMsgBean
import event2.BasePreferences

/**
 * Cocos message
 */
class PetMsgListEvent(val petMsgs: MutableList<PetMsgBean>) : BasePreferences()
