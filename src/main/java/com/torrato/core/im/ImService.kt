/*
 * Wraps the NIM SDK as a single shared object that initializes the SDK once, logs in and out, and
 * attaches or detaches message and online-status observers. initialize stores the config and a
 * weak context first, because the storage-path fallback, the attachment parser registration and
 * the cache cleanup all read them afterwards. Login is refused until initialize has run and is
 * stopped when a kick-out flag is stored. Login, logout, parser registration and cache deletion
 * reach the SDK only in the main process. Custom message handlers share one observer,
 * ImCustomMsgObserver, whose SDK registration depends on whether it has handlers.
 */
package com.torrato.core.im

import app.account.AccountInfo
import android.content.Context
import android.graphics.Bitmap
import app.market.callback.ResultCallback
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.ServerAddresses
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.UserInfoProvider
import com.netease.nimlib.sdk.uinfo.model.UserInfo
import com.torrato.base.common.utils.CommonUtil
import com.torrato.base.common.utils.FileUtil
import app.callback2.CallbackSet
import app.callback2.LoginCallback
import app.callback2.LoginRequestCallback
import app.status.ErrorMessages
import app.status.KickOutAction
import app.status.LoginStatusCodes
import app.storage.StorageManager2
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

object ImService {
    /**
     * Default instance that initializeWithConfig mutates in place before passing it on;
     * initializeService then replaces it with whatever config initialize receives.
     */
    private var config = ImConfig()
    private val tag = ImService::class.java.simpleName
    /**
     * Set by the first initialize call; later calls only log a warning, and login2 refuses to run
     * while it is false.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Held weakly so this object does not keep the context alive; getContext returns null before
     * initialize or once the context has been collected.
     */
    private var contextRef: WeakReference<Context>? = null
    /**
     * token and account keep the last non-null values passed to login2; a null argument leaves the
     * previous value in place.
     */
    private var token: String? = null
    private var account: String? = null

    /**
     * Runs the lambda on the current config, for example to set apiKey or attachmentParser
     * (storagePath is a val and cannot be reassigned there), then initializes with that same
     * instance.
     */
    fun initializeWithConfig(context: Context, forceInit: Boolean = false, init: ImConfig.() -> Unit) {
        init(config)
        initialize(context, config)
    }

    /** Initialize IM SDK: call it before login()!! */
    @JvmStatic
    fun initialize(context: Context, config: ImConfig) {
        if (initialized.get()) {
            logw(tag, "initialize :: already initialized")
        } else {
            initialized.set(true)
            // Must come before the path fallback, registerAttachmentParser and clearCache, since
            // those read the stored config and the context through getContext().
            initializeService(context, config)

            // A null or blank configured path falls back to the app's private "nim" directory; if
            // the context is already gone, the SDK receives an empty string.
            val storagePath = config.storagePath.let { if (it.isNullOrBlank()) null else it }
                ?: ImService.getContext()?.getDir("nim", Context.MODE_PRIVATE)?.absolutePath

            logi(tag, "initialize :: config = $config, storagePath = $storagePath")

            // The second argument is null, so no login info is supplied at init; buildSdkOptions
            // may also hand over null if building the options threw.
            NIMClient.init(
                context,
                null,
                buildSdkOptions(config.apiKey, storagePath ?: "")
            )
            registerAttachmentParser()
            clearCache()
        }
    }

    private fun registerAttachmentParser() {
        // Registers only in the main process and only when a parser was configured; in every other
        // case nothing is registered.
        if (CommonUtil.isMainProcess(ImService.getContext())) {
            config.attachmentParser?.also {
                NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(it)
                NIMClient.getService(MsgService::class.java).setChattingAccount("all", SessionTypeEnum.None)
            }
        } else {
            // skip
        }
    }

    /**
     * Passing true registers the observer with the SDK; unregisterMessageListener passes false for
     * the same instance to remove it.
     */
    @JvmStatic
    fun registerMessageListener2(messageObserver: Observer<List<IMMessage>>) {
        logi(tag, "registerMessageListener()")
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeReceiveMessage(messageObserver, true)
    }

    @JvmStatic
    private fun unregisterMessageListener(messageObserver: Observer<List<IMMessage>>) {
        logi(tag, "unRegisterMessageListener()")
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeReceiveMessage(messageObserver, false)
    }

    /** 添加自定义消息回调 */
    @JvmStatic
    fun registerCustomMessageHandler(handler: ResultCallback) {
        // hasHandlers() is read before addHandler runs, and also returns that earlier value, so
        // whenFalse sees the state from before this handler was added: false for the first
        // handler, which is the case tied to registering the shared observer, and true for later
        // ones.
        ImCustomMsgObserver.also { ins ->
            ins.hasHandlers().also { ins.addHandler(handler) }
                .whenFalse { registerMessageListener2(ins) }
        }
    }

    /** 移除自定义消息回调 */
    @JvmStatic
    fun unregisterCustomMessageHandler(handler: ResultCallback) {
        ImCustomMsgObserver.also { ins ->
            ins.removeHandler(handler)

            // Detaches the shared observer only after the last handler is removed, mirroring the
            // registration above.
            if (!ins.hasHandlers()) {
                unregisterMessageListener(ins)
            }
        }
    }

    /**
     * Uses the same true/false pairing as the message listener, so removal needs the same observer
     * instance that was registered.
     */
    @JvmStatic
    fun registerOnlineStatusListener2(onlineStatus: Observer<StatusCode>) {
        logi(tag, "registerOnlineStatusListener()")
        NIMClient.getService(AuthServiceObserver::class.java)
            .observeOnlineStatus(onlineStatus, true)
    }

    @JvmStatic
    fun unregisterOnlineStatusListener(onlineStatus: Observer<StatusCode>) {
        logi(tag, "unRegisterOnlineStatusListener()")
        NIMClient.getService(AuthServiceObserver::class.java)
            .observeOnlineStatus(onlineStatus, false)
    }

    @JvmStatic
    private fun clearCache() {
        System.currentTimeMillis().let { now ->
            val lastUpdateTime = StorageManager2.notClearCache.getLong("Clear_IM_Cache")
            // Cleanup runs at most once per two days (172,800,000 ms). If the last run was 49
            // hours ago, the difference exceeds 48 hours and cleanup runs; at 47 hours it is
            // skipped.
            if (now - lastUpdateTime > TimeUnit.DAYS.toMillis(2)) {
                if (CommonUtil.isMainProcess(ImService.getContext())) {
                    // 删除所有聊天记录，保留最近联系人列表
                    NIMClient.getService(MsgService::class.java).clearMsgDatabase(false)
                    // 清除所有消息附件
                    thread {
                        // File deletion runs on a background thread and resolves the path with the
                        // same null-or-blank fallback that initialize uses.
                        val storagePath1 = config.storagePath
                        val storagePath2 =
                            if (storagePath1 == null || storagePath1.isBlank()) {
                                ImService.getContext()?.getDir("nim", Context.MODE_PRIVATE)?.absolutePath
                            } else {
                                storagePath1
                            }
                        FileUtil.deleteFile(storagePath2)
                    }
                } else {
                    // skip
                }
                // The timestamp is written even in non-main processes, and without waiting for the
                // deletion thread, so the two-day window restarts either way.
                StorageManager2.notClearCache.putLong("Clear_IM_Cache", System.currentTimeMillis())
            } else {
                // skip
            }
        }
    }

    @JvmStatic
    fun getStatusValue(): Int {
        // Raw numeric value of the SDK's current StatusCode, which isOnline compares against the
        // LoginStatusCodes constants.
        val status = NIMClient.getStatus()

        return status.value
    }

    @JvmStatic
    fun isOnline(justLoginSuccess: Boolean): Boolean {
        val statusCode = getStatusValue()

        // When justLoginSuccess is true, only a completed login counts; otherwise a login still in
        // progress is treated as online too.
        return if (justLoginSuccess) {
            statusCode == LoginStatusCodes.LOGINED
        } else {
            statusCode in arrayOf(LoginStatusCodes.LOGINED, LoginStatusCodes.LOGINING)
        }
    }

    /**
     * apiKey and attachmentParser are vars so the initializeWithConfig lambda can set them;
     * toString leaves out the parser.
     */
    data class ImConfig(
        var apiKey: String = "",
        val storagePath: String? = null,
        var attachmentParser: MsgAttachmentParser? = null
    ) {
        override fun toString(): String {
            return "{apiKey: $apiKey, storagePath: $storagePath}"
        }
    }

    /**
     * The builder fills a fresh CallbackSet whose callback is handed to login2; the status string
     * that login2 returns is dropped here.
     */
    fun loginWithBuilder(id: String?, token: String?, forceLogin: Boolean = false, builder: (CallbackSet<AccountInfo>.() -> Unit)? = null) {
        val cs = CallbackSet<AccountInfo>()

        builder?.invoke(cs)

        login2(id, token, cs.callback, forceLogin)
    }

    /**
     * Returns a short status string rather than the login result; the actual outcome arrives later
     * through the callback.
     */
    @JvmStatic
    private fun login2(id: String?, token: String?, loginCallback: LoginCallback<AccountInfo>?, force: Boolean): String {
        // Before initialize, the callback fails with -1 and nothing else happens.
        if (!initialized.get()) {
            loge(tag, RuntimeException(), "login :: sdk not initialized yet!")
            loginCallback?.onFailed(-1)

            return "not initialized"
        } else {
            // A null or empty token is logged as it is; any other token is masked.
            logi(tag, "login(id: $id, token: ${if (token.isNullOrEmpty()) token else "***"}, callback: ${null != loginCallback})", true)

            if (null != id) {
                ImService.account = id
            } else {
                // skip
            }

            // ImService.token is qualified because the parameter shadows the field.
            if (null != token) {
                ImService.token = token
            } else {
                // skip
            }

            // A stored kick-out flag stops login before any SDK call, and in this case the
            // callback is never invoked.
            val kickedOut = StorageManager2.defaultCache.getBoolean(KickOutAction.KICK_OUT_KEY, false)
            if (kickedOut) {
                logi(tag, "login :: user already be kicked out", true)
                return "kicked out"
            } else {
                // skip
            }

            // A new login is sent only when forced or when the SDK is neither logged in nor
            // logging in; otherwise the else branch reports success at once.
            if (force || (NIMClient.getStatus() != StatusCode.LOGINED && NIMClient.getStatus() != StatusCode.LOGINING)) {
                val wrapCallback = LoginRequestCallback(loginCallback)
                // Checks the arguments, not the stored account and token, so a null id fails here
                // even if an earlier call stored one.
                return if (config.apiKey.isBlank() || id.isNullOrBlank() || token.isNullOrBlank()) {
                    loge(tag, "login :: parameter is not valid : apiKey = ${config.apiKey} id = $id, token = ${if (token.isNullOrEmpty()) token else "***"}", true)

                    wrapCallback.onFailed(ErrorMessages.DEFAULT_ERROR_CODE)

                    "login info error"
                } else {
                    logi(tag, "login :: perform netease login, appKey = ${config.apiKey}, id = $id, toke = ***", true)

                    // Only the main process talks to the SDK; in the non-main and exception
                    // branches the callback is not called, and only the returned string reports
                    // the outcome.
                    if (CommonUtil.isMainProcess(ImService.getContext())) {
                        try {
                            // "success" means only that the request was issued; the SDK reports
                            // the real outcome to wrapCallback.
                            NIMClient.getService(AuthService::class.java)
                                .login(LoginInfo(id, token, config.apiKey))
                                .setCallback(wrapCallback)

                            "success"
                        } catch (e: Exception) {
                            e.printStackTrace()
                            logw(tag, e, "login :: error, exp = ${e.message}", true)

                            "error, exp = ${e.message}"
                        }
                    } else {
                        // skip
                        logw(tag, "login :: not in MainProcess, skipped", true)

                        "not main process"
                    }
                }
            } else {
                // Also reached while the status is LOGINING, so success is reported before that
                // login has finished; the AccountInfo is built from the arguments, which may be
                // null.
                loginCallback?.onSuccess(AccountInfo(id, token, config.apiKey))

                return "already logged in"
            }
        }
    }

    @JvmStatic
    fun logout2() {
        logi(tag, "logout()", true)

        // Logout is requested only from the main process; other processes just log.
        if (CommonUtil.isMainProcess(ImService.getContext())) {
            logi(tag, "logout :: perform netease logout", true)

            NIMClient.getService(AuthService::class.java).logout()
        } else {
            logw(tag, "logout :: not in main process, skipped", true)
        }
    }

    /**
     * Returns null if building the options throws, and initialize passes that null straight to
     * NIMClient.init.
     */
    private fun buildSdkOptions(apiKey: String, sdkStorageRootPath: String): SDKOptions? {
        logi(tag, "getImSdkOptions(apiKey = $apiKey, storagePath = $sdkStorageRootPath)", true)

        return try {
            val sdkOptions = SDKOptions().apply {
                this.appKey = apiKey
                this.disableAwake = true

                this.sdkStorageRootPath = sdkStorageRootPath

                this.preloadAttach = true
                this.thumbnailSize = 200

                // serverConfig，项目中有需要修改的选项，可在此添加。sdk其他功能配置项，请直接修改SDKOptions对应字段。
                this.serverConfig = ServerAddresses().apply {
                    this.defaultLink = "link-sg.netease.im:7000"
                    this.lbs = "https://lbs.netease.im/lbs/conf.jsp"

                    this.nosUpload = "nosup-hz1.127.net"
                    this.nosUploadLbs = "http://wannos.127.net/lbs"
                    this.nosUploadDefaultLink = "https://nosup-hz1.127.net"
                    this.nosDownloadUrlFormat = "{bucket}-nosdn.netease.im/{object}"
                    this.nosSupportHttps = true
                }

                // The empty provider gives the SDK no avatar, display name or user info for any
                // account.
                this.userInfoProvider = EmptyUserInfoProvider()
            }

            sdkOptions
        } catch (e: Exception) {
            loge(tag, "getImSdkOptions :: exception = ${e.message}", true)

            null
        }
    }

    /**
     * Returns null before initialize or after the weakly held context is collected; callers such
     * as CommonUtil.isMainProcess receive that null unchanged.
     */
    private fun getContext(): Context? {
        return contextRef?.get()
    }

    /**
     * Every lookup returns null, whatever its arguments.
     */
    class EmptyUserInfoProvider : UserInfoProvider {
        override fun getAvatarForMessageNotifier(
            sessionType: SessionTypeEnum,
            sessionId: String
        ): Bitmap? {
            return null
        }

        override fun getDisplayNameForMessageNotifier(
            account: String,
            sessionId: String,
            sessionType: SessionTypeEnum
        ): String? {
            return null
        }

        override fun getUserInfo(account: String): UserInfo? {
            return null
        }
    }

    /**
     * Replaces the stored config, including the default one that initializeWithConfig mutated, and
     * keeps the context only through a weak reference.
     */
    private fun initializeService(context: Context, config: ImConfig) {
        logi(tag, "initializeService :: config = $config")

        this.config = config

        contextRef = WeakReference<Context>(context)
    }
}
