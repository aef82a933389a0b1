/*
 * Sets up the IM SDK, then after login keeps the IM session alive through a check that reschedules
 * itself every 30 seconds. The check runs on a dedicated HandlerThread or on the main thread, as
 * chosen by a remote config switch. Kick-out signals come from two sources, the SDK's
 * online-status observer and WebSocket messages, and both feed one guarded path that posts a
 * single KickOutStatus event and clears the guard shortly afterwards. login starts the loop and
 * registers both observers. logout removes them, stops the loop and signs out, on the worker when
 * that mode is on.
 */
package com.cydanix.app.service

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.torrato.base.common.utils.JsonUtil
import com.torrato.base.common.utils.NetworkUtil
import com.torrato.core.im.ImService
import com.torrato.core.im.parser.CustomAttachParser
import com.torrato.core.wss.bean.WssResponseMessage
import app.event.EventListener2
import app.log3.LogFacade
import app.status.LoginStatusCodes
import app.util3.AppContext
import app.wss.WssClient
import event2.EventBus
import com.cydanix.feature.config.ConfigUtils
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.msg.msg_common.bean.MsgTypeBean
import navigation.model.KickOutStatus
import params.EmptyParams
import app.session.SessionManager
import java.util.concurrent.TimeUnit

object ImInitializer {

    private val TAG: String = this.javaClass.simpleName
    private const val appOfflineType = "APP_OFFLINE"//被踢下线

    /**
     * Holds "kick_out" while a kick-out event has recently been posted and is empty otherwise,
     * which blocks duplicate KickOutStatus posts when both sources report the same kick-out.
     */
    private var kickOutState = ""

    /**
     * KICKOUT and KICK_BY_OTHER_CLIENT both take the kick-out path, LOGINED broadcasts an
     * EmptyParams event, and every other status is only logged.
     */
    private val onlineStateListener = Observer<StatusCode> { status ->
        when (status) {
            StatusCode.KICKOUT, StatusCode.KICK_BY_OTHER_CLIENT -> {
                LogFacade.info(
                    TAG,
                    "onlineStatusListener :: received KickOut event : code = ${status.value}, desc = ${status.desc}"
                )
                if (kickOutState != "kick_out") {
                    kickOutState = "kick_out"
                    EventBus.post(KickOutStatus(true))
                    // Clears the guard after 60 ms on the main thread so that a later kick-out can
                    // be reported again.
                    mainHandler.postDelayed(resetKickOutRunnable, 60)
                }
            }

            StatusCode.LOGINED -> {
                EventBus.post(EmptyParams())
                LogFacade.info(TAG, "onlineStatusListener :: received status change : code = ${status.value}, desc = ${status.desc}")
            }

            else -> {
                LogFacade.info(TAG, "onlineStatusListener :: received status change : code = ${status.value}, desc = ${status.desc}")
            }
        }
    }
    private val resetKickOutRunnable = Runnable { resetKickOutState() }

    /**
     * A null message is ignored, and a message that fails to parse gives a null msgType, so it is
     * only logged.
     */
    private val kickoutObserver = object : EventListener2<WssResponseMessage> {
        override fun onEvent(t: WssResponseMessage?) {
            val msg = convertWssMessage(t ?: return)
            LogFacade.info(TAG, "kickoutObserver::msgType=" + msg?.msgType)
            if (msg?.msgType == appOfflineType) {
                if (kickOutState != "kick_out") {
                    kickOutState = "kick_out"
                    EventBus.post(KickOutStatus(true))
                    mainHandler.postDelayed(resetKickOutRunnable, 60)
                }
            }

        }
    }

    private var syncLoginThread: HandlerThread? = null

    private var syncLoginHandler: Handler? = null

    private fun resetKickOutState() {
        kickOutState = ""
    }

    /**
     * Creates the worker once and reuses it afterwards; if starting it or reading its looper
     * throws, syncLoginHandler keeps its old value and the error is only logged.
     */
    private fun initLoginSyncWorkerThread() {
        if (syncLoginThread == null) {
            syncLoginThread = HandlerThread("ImSyncLoginStateThread")
        }
        syncLoginThread?.let { thread ->
            try {
                if (!thread.isAlive) {
                    thread.start() // 必须先启动才能获取到 looper
                }
                syncLoginHandler = Handler(thread.looper)
            } catch (e: Throwable) {
                Log.e(TAG, "initLoginSyncWorkerThread start sync thread failed:${Log.getStackTraceString(e)}")
            }
        }
    }

    private val syncNimLoginRunnable: Runnable = Runnable {
        runSyncNimLogin()
    }

    /**
     * One pass of the keep-alive loop: when the network is up and the SDK is not online but the
     * session still has a logged-in user, it logs in again with the cached uid and token.
     */
    private fun runSyncNimLogin() {
        try {
            LogFacade.verbose(TAG, "syncNimLoginRunnable :: start from main thread:${Looper.getMainLooper() == Looper.myLooper()}")
            //1.判断网络是否连接
            if (NetworkUtil.isNetworkOnline(AppContext.getAppContext())) {
                //2.如果是已登录 只打印状态
                if (ImService.isOnline(false)) {
                    LogFacade.verbose(TAG, "syncNimLoginRunnable :: isLoggedIn :: status = ${ImService.getStatusValue()}")
                } else if (ImService.getStatusValue() != LoginStatusCodes.LOGINED && SessionManager.isLoggedIn()) {
                    //3.未登录  使用缓存的账号信息重新登录云信（兜底）
                    ImService.loginWithBuilder(SessionManager.uid, SessionManager.authToken) {
                        LogFacade.verbose(TAG, "syncNimLoginRunnable :: reLogin :: success")
                    }
                }
            }
            // This reschedule is what keeps the check repeating every 30 s until logout removes
            // the callbacks; if anything above throws, the catch skips it and no further check is
            // scheduled.
            scheduleSyncNimLogin(TimeUnit.SECONDS.toMillis(30))
        } catch (e: Throwable) {
            LogFacade.error(TAG, "ImLogin syncNimLoginRunnable failed${Log.getStackTraceString(e)}")
        }
    }

    private val mainHandler = Handler()
    fun initialize(context: Context) {
        LogFacade.info(TAG, "initialize ::")
        ImService.initializeWithConfig(context) {
            apiKey = "YOUR_NIM_APP_KEY"
            attachmentParser = CustomAttachParser()
        }
    }

    /**
     * When the config or any nested field is missing, the worker thread is used by default.
     */
    private fun shouldUseWorkThread(): Boolean {
        val config = ConfigUtils.getAppConfigService().get() as AppConfiguration?
        config?.tt_ab_switch?.ab_im_init?.use_work_thread?.let { return it }
        return true
    }

    /**
     * Posts the sync runnable on exactly one handler, first removing it from both so that a change
     * of mode never leaves two copies running. The worker is used only when the switch is on and
     * its thread is alive. Example: with the switch off, any worker copy is removed and the check
     * runs on the main thread after delayMillis.
     */
    private fun scheduleSyncNimLogin(delayMillis: Long) {
        var scheduleMain = true
        if (shouldUseWorkThread()) {
            initLoginSyncWorkerThread()
            syncLoginThread?.let { thread ->
                if (thread.isAlive) {
                    mainHandler.removeCallbacks(syncNimLoginRunnable)
                    syncLoginHandler?.removeCallbacks(syncNimLoginRunnable)
                    syncLoginHandler?.postDelayed(syncNimLoginRunnable, delayMillis)
                    scheduleMain = false
                }
            }
        }
        if (scheduleMain) {
            syncLoginHandler?.removeCallbacks(syncNimLoginRunnable)
            mainHandler.removeCallbacks(syncNimLoginRunnable)
            mainHandler.postDelayed(syncNimLoginRunnable, delayMillis)
        }
    }

    fun login() {
        LogFacade.info(TAG, "login ::")
        if (shouldUseWorkThread()) {
            initLoginSyncWorkerThread()
        }
        scheduleSyncNimLogin(0)
        ImService.registerOnlineStatusListener2(onlineStateListener)
        // Removing before adding keeps a repeated login from registering the observer twice.
        WssClient.removeObserver(kickoutObserver)
        WssClient.addObserver(kickoutObserver)
    }

    fun logout(context: Context) {
        LogFacade.info(TAG, "logout ::")
        ImService.unregisterOnlineStatusListener(onlineStateListener)
        if (shouldUseWorkThread()) {
            // Logout is queued behind any sync already posted to the worker, so it cannot run
            // before a pending re-login. If no worker handler can take it, logout runs here.
            if (syncLoginHandler?.post { shutdownWorkerThread() } != true) {
                ImService.logout2()
            }
        } else {
            LogFacade.info(TAG, "logout impl main thread--::")
            ImService.logout2()
        }
        // Main-thread copies are cleared in either mode, because scheduleSyncNimLogin may have
        // fallen back to the main handler.
        mainHandler.removeCallbacks(syncNimLoginRunnable)
        mainHandler.removeCallbacks(resetKickOutRunnable)
        resetKickOutState()
        WssClient.removeObserver(kickoutObserver)
    }

    /**
     * Runs on the worker itself: it signs out, drops all work queued on the worker, including the
     * next sync, and lets the thread quit. The thread reference is cleared so that the next login
     * builds a new thread.
     */
    private fun shutdownWorkerThread() {
        ImService.logout2()
        LogFacade.info(TAG, "logout impl worker thread --::")
        syncLoginHandler?.removeCallbacksAndMessages(null)
        syncLoginThread?.quitSafely()
        syncLoginThread = null
    }

    /**
     * Byte payloads are read as UTF-8 JSON, and any other payload is serialized to JSON before
     * being parsed into MsgTypeBean; parse failures are logged and return null.
     */
    private fun convertWssMessage(message: WssResponseMessage): MsgTypeBean? {
        return try {
            val data = when (val rawData = message.data) {
                is ByteArray -> String(rawData, Charsets.UTF_8)
                else -> JsonUtil.toJson(rawData)
            }
            JsonUtil.fromJson(data, MsgTypeBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            LogFacade.error(TAG, "wssMsgToCustom:" + e.message)
            return null
        }
    }
}
