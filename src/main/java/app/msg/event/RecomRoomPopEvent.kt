/*
 * Event that carries an optional RecomRoomPopInfo and extends BasePreferences.
 */
package app.msg.event

import com.cydanix.msg.msg_common.bean.RecomRoomPopInfo
import event2.BasePreferences

class RecomRoomPopEvent(val info: RecomRoomPopInfo?) : BasePreferences()
