/*
 * Delivers a loaded batch of messages to whoever requested them.
 */
package chat.callback

import com.cydanix.msg.msg_common.msg.bean.MsgBean

interface MsgListCallback {
    fun onMsgsLoaded(msgBeans: List<MsgBean>)
}
