/*
 * Routes server error responses by business code to what the user sees: an appeal dialog, a forced
 * logout, or a notice about being muted. handleResponseError logs every call and then dispatches
 * on the code. The appeal path saves the uid. It then either shows a non-cancelable dialog at
 * once, when the main fragment is on top, or stores the message in appealMessage. A later
 * showAppealDialog call with its default argument shows the stored message. appealDialogShowing is
 * set and cleared on the main thread and stops a second appeal dialog from opening while one is
 * showing.
 */
package com.cydanix.error

import android.util.Log
import androidx.annotation.MainThread
import event2.EventBus
import com.altaza.cocos.home.MeowMainFragment
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.core.uikit.component.DialogHelper
import com.torrato.language_api.R
import com.cydanix.MainLoggerHolder
import locale.LocaleUtils
import app.log3.LogFacade
import navigation.model.KickOutStatus
import navigation.NavigatorHolder
import okhttp3.HttpUrl
import org.json.JSONObject
import app.router.Router
import app.session.SessionManager
import app.util3.ToastUtils

/**
 *   description : 请求结果错误 处理器 分发器
 */
object ResponseErrorDispatcher {
    private val TAG = ResponseErrorDispatcher.javaClass.simpleName

    /**
     *  uid, String
     *  httpCode, Int
     *  code, error code, Int
     *  error, error text, String
     *  url,  HttpUrl
     */
    fun handleResponseError(
        httpCode: Int,
        code: Int,
        error: String?,
        params: JSONObject?,
        url: HttpUrl?,
        uid: String
    ) {
        LogFacade.error(
            TAG,
            "handle :: httpCode = $httpCode code = $code, error = $error, params = $params"
        )
        // Only 10001, 10015 and 10020 are acted on. Every other code is only logged.
        when (code) {
            10001 -> {
                // [被申诉]
                try {
                    handleAppeal(error, uid)
                } catch (e: Exception) {
                    LogFacade.error(TAG, "handle :: error ${Log.getStackTraceString(e)}")
                }
            }
            // This posts KickOutStatus(true). The appeal dialog's cancel path instead posts
            // KickOutStatus with its default.
            10015 -> {
                // [session refused] AppLifecycle logs out and shows the kick-out dialog
                AsyncExecutor.postOnMain { EventBus.post(KickOutStatus(true)) }
            }
            10020 -> {
                // [被禁言]
                try {
                    handleForbidden(error, params)
                } catch (e: Exception) {
                    LogFacade.error(TAG, "handle :: error ${Log.getStackTraceString(e)}")
                }

            }
        }
    }


    //--------------------------------------------------------------------------------------------------------------
    // region [handle error]

    /**
     *  禁言错误处理
     */
    fun handleForbidden(error: String?, params: JSONObject?) {
        // All work runs on the main thread because it routes or shows a toast, and any exception
        // inside is swallowed.
        AsyncExecutor.postOnMain {
            MainLoggerHolder.logger.i(TAG, "handleForbidden :: error:$error")
            try {
                val forbiddenText = params?.optString("text") ?: ""
                // The window branch runs only when params is non-null, so ts there is a Long, and
                // it is 0 when the key is missing.
                val ts = params?.optLong("ts", 0)

                // Comparing with true turns a null params into false, which sends it to the toast
                // branch.
                val useWindow = params?.optBoolean("window", false) == true
                if (useWindow) {
                    Router.build3("/forbidden/words")
                        .addParameter("text", forbiddenText)
                        .addParameter("ts", ts).go()
                } else {
                    if (error != null) {
                        ToastUtils.showShortToastText(error)
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * The default argument is read at call time, so a call with no argument shows the message
     * stored earlier by handleAppeal. A null or empty message, or a dialog that is already
     * showing, returns at once.
     */
    @MainThread
    fun showAppealDialog(msg: String? = appealMessage) {
        if (msg.isNullOrEmpty() || appealDialogShowing) return
        // The flag is set before the dialog is built, so any call made while it is open returns
        // early.
        appealDialogShowing = true
        LogFacade.warn(TAG, "handleAppeal :: disable appeal dialog")
        DialogHelper.showMeowCommonDialog {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setMessage(msg)
            setPositiveButton(LocaleUtils.getString(R.string.gift_ok))
            // The flag is cleared only here, together with the logout event.
            setOnCancelListener {
                // 退出登录
                EventBus.post(KickOutStatus())
                appealDialogShowing = false
            }
        }
    }

    private var appealDialogShowing = false
    /**
     * This starts empty, which showAppealDialog treats as nothing to show.
     */
    private var appealMessage: String? = ""

    /**
     *  被申诉错误处理
     */
    fun handleAppeal(message: String?, uid: String) = AsyncExecutor.run {
        postOnMain {
            if (appealDialogShowing) {
                LogFacade.warn(TAG, "handleAppeal :: is showing dialog, skipped")
                return@postOnMain
            }
            // The uid is saved whether the dialog is shown now or deferred.
            SessionManager.saveUid(uid)
            val topFragment = NavigatorHolder.getCurrentFragment()
            if (topFragment is MeowMainFragment) {
                showAppealDialog(message)
            } else {
                // A deferred message replaces any message stored earlier.
                appealMessage = message
            }
        }
    }

    // endregion
    //--------------------------------------------------------------------------------------------------------------
}
