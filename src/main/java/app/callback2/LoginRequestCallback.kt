/*
 * Adapts the IM SDK's login result for the app. Each outcome is logged under the class's simple
 * name, then forwarded to the optional LoginCallback. A successful LoginInfo is converted into an
 * AccountInfo first.
 */
package app.callback2

import app.account.AccountInfo
import app.logininfo.ImLog
import app.logininfo.toAccountInfo
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.LoginInfo

open class LoginRequestCallback(
    private val callback: LoginCallback<AccountInfo>?
) : RequestCallback<LoginInfo> {
    private val tag = LoginRequestCallback::class.java.simpleName

    override fun onSuccess(param: LoginInfo?) {
        ImLog.logger.logInfo(tag, "onSuccess :: param = $param", true)
        // A null param reaches the callback as null, not as an empty AccountInfo. When callback
        // itself is null, the outcome is only logged.
        callback?.onSuccess(param?.toAccountInfo())
    }

    override fun onException(exception: Throwable?) {
        ImLog.logger.logInfo(tag, "onException :: exception = $exception", true)
        callback?.onException(exception)
    }

    override fun onFailed(code: Int) {
        ImLog.logger.logInfo(tag, "onFailed :: code = $code", true)
        callback?.onFailed(code)
    }
}
