package app.pet.event

import com.cydanix.msg.pet.bean.ChatMsgBean
import event2.BasePreferences

/**
 * 收到消息事件
 */
class ChatMsgEvent(val msg: ChatMsgBean) : BasePreferences()
