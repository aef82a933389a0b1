/*
 * Event that carries a list of messages whose entries may be null.
 */
package app.msg.event

import com.cydanix.msg.msg_common.msg.bean.MsgBean
import event2.BasePreferences

class MsgListEvent(val msgList: List<MsgBean?>) : BasePreferences()
