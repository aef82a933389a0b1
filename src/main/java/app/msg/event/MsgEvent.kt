/*
 * Event that wraps one non-null MsgBeanImpl and extends BasePreferences.
 */
package app.msg.event

import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import event2.BasePreferences

class MsgEvent(val msg: MsgBeanImpl) : BasePreferences()
