/*
 * Entry point for the message component: init registers the IM and push message managers, reset
 * starts queue syncing and then clears cached message state, and getLogger shares one logger
 * tagged msg:msg-api.
 */
package msg.manager

import android.content.Context
import app.log3.LogFacade
import app.log3.LogPrinter
import com.cydanix.msg.msg_api.manager.IMMsgManager
import com.cydanix.msg.msg_api.manager.MessageManager
import com.cydanix.msg.msg_api.manager.MsgSyncQueue
import com.cydanix.msg.msg_api.manager.PushMsgManager

/**
 * 消息组件辅助类
 *
 */
object MsgHelper {
    private val msgLogger: LogPrinter = LogFacade.createLogger("msg:msg-api")

    fun getLogger(): LogPrinter = msgLogger

    /**
     * 初始化
     */
    @JvmStatic
    fun init(context: Context) {
        IMMsgManager.register()
        PushMsgManager.register()
    }

    fun reset() {
        /*开始消息队列同步*/
        MsgSyncQueue.startQueueWorker()
        /*清空消息缓存*/
        MessageManager.resetCachedState()
    }

}
