/*
 * Retrofit callback for a message send that reports the outcome to listener and steers the
 * RunnableQueue: a 2xx response moves the queue on, while a network failure or an error status
 * clears it.
 */
package msg.send

import app.net.ApiErrorHandler
import app.util3.AppContext
import app.util3.ToastUtils
import chat.callback.SendMsgResultCallback
import com.torrato.language_api.R
import com.cydanix.msg.msg_api.manager.RunnableQueue
import com.cydanix.msg.msg_common.msg.MsgCrypto
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import locale.LocaleUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 消息发送结果回调接口类
 *
 */
class MsgSendCallback(
    /*消息发送回调*/
    private val callback: RunnableQueue?,
    /** 消息发送结果监听器 */
    private val listener: SendMsgResultCallback,
) : Callback<MsgBean> {

    /**
     * Failures hand listener a null result, so the caller gets one outcome for each send.
     */
    override fun onFailure(call: Call<MsgBean>, t: Throwable) {
        ApiErrorHandler.handleException(
            AppContext.getAppContext(), t, LocaleUtils.getString(R.string.msg_api_send_fail)
        )
        listener.onSendMsgResult(null)
        callback?.clear()
    }

    override fun onResponse(call: Call<MsgBean>, response: Response<MsgBean>) {
        if (response.isSuccessful) {
            val msgBean = response.body()
            // A 2xx response with no body calls neither listener nor the toast, but still advances
            // the queue.
            if (msgBean != null) {
                //解密消息
                MsgCrypto.decryptContent(msgBean)
                // A missing code counts as 0; for example, code 50001 shows the error toast, yet
                // the bean still reaches listener.
                if ((msgBean.code ?: 0) > 50000) {
                    ToastUtils.showToastText(msgBean.error)
                }
                listener.onSendMsgResult(msgBean)
            }
            callback?.runNext()
        } else {
            val errorResult = ApiErrorHandler.parseErrorResponse(response)
            ApiErrorHandler.handleApiError(AppContext.getAppContext(), errorResult)
            listener.onSendMsgResult(null)
            callback?.clear()
        }
    }

}
