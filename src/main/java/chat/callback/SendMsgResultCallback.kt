/*
 * Reports a send outcome, where the error defaults to null and the bean may be null.
 */
package chat.callback

import com.cydanix.msg.msg_common.bean.SendMsgError
import com.cydanix.msg.msg_common.msg.bean.MsgBean

/**
 * 消息发送情况，提供message实体和需要的信息
 * */
interface SendMsgResultCallback {
    fun onSendMsgResult(bean: MsgBean?, error: SendMsgError? = null)
}
