package com.cydanix.home

import android.content.Context
import com.cydanix.msg.msg_api.manager.BadgeManager
import lib.feature.home.MainView
import lib.feature.home.tab.BottomTabInfo
import app.log3.LogFacade
import app.storage.StorageManager2
import app.tab.TabBean
import app.util3.AppContext
import app.context.ContextProvider
import app.wss.WssClient
import app.wss.WssListener
import chat.callback.MsgListCallback
import chat.callback.SyncSuccessCallback
import com.altaza.cocos.CocosRuntime
import com.torrato.base.network.NetworkService
import com.torrato.core.wss.bean.WssConfig
import com.torrato.core.wss.bean.WssRecordConfig
import com.torrato.language_api.R.string
import com.cydanix.R.drawable
import com.cydanix.UuidHelper
import com.cydanix.feature.config.ConfigUtils
import com.cydanix.feature.config.bean.WebSocketConfig
import com.cydanix.msg.msg_api.conversation.ConversationTabFragment
import com.cydanix.msg.msg_api.manager.ChatParams
import com.cydanix.msg.msg_api.manager.MsgSyncQueue
import com.cydanix.risky.RiskRepo
import locale.LocaleUtils
import okhttp3.Response
import app.session.SessionManager
import service.locator.ServiceLocator
import text.utils.StringUtils

/**
 * Builds the home tabs and starts the websocket client with session, config and A/B record
 * settings.
 */
class MainPresenter(private val view: ContextProvider) {

    private val TAG = MainPresenter::class.java.simpleName

    val firstTabId = 1
    val secondTabId = 2
    val thirdTabId = 3
    val fourthTabId = 4

    // 创建占位 Tab
    private val placeholderTab = TabBean(
        id = secondTabId,
        title = "",
        icon = 0,
        selectedIcon = 0,
        fragment = null,
        isPlaceholder = true
    )

    private val msgTab = TabBean(
        id = thirdTabId,
        title = LocaleUtils.getString(string.cydanix_tab_msg).toString(),
        fragment = ConversationTabFragment::class.java,
        icon = drawable.ic_tab_msg,
        selectedIcon = drawable.ic_tab_msg_select
    )

    /**
     * Only the placeholder and message tabs are shown; the first and fourth ids have no tab here.
     */
    val tabs = listOf(placeholderTab, msgTab)

    private val riskRepo = RiskRepo()

    /** The tab bar's index of the tab with [id]; -1 where this app has no such tab. */
    private fun indexOf(id: Int) = tabs.indexOfFirst { it.id == id }

    /** The home (game) tab is the placeholder; the chat list is the message tab; the other kinds are not here. */
    fun getFindTabIndex() = indexOf(secondTabId)
    fun getChatListTab() = indexOf(thirdTabId)
    fun getCydanixTabIndex() = -1
    fun getMineTabIndex() = -1
    fun getLaunchTabIndex() = -1
    fun getActivityTabIndex() = -1
    fun getFriendMomentTab() = -1
    fun getTtTab() = -1

    private var context: Context? = null

    fun setup(context: Context) {
        this.context = context.applicationContext
    }

    /** Hands the tabs to the main screen. */
    fun loadTabs() {
        (view as? MainView)?.addTabs(tabs.map { BottomTabInfo(it) })
    }

    /** Brings the tabs' state (the message badge) up to date. */
    fun fetchTabConfig() = updateUnreadCount(BadgeManager.unreadCount)

    /** Shows [count] as the message tab's badge (none for 0). */
    fun updateUnreadCount(count: Int) {
        val index = getChatListTab()
        if (index < 0) return
        (view as? MainView)?.updateTab(index, BottomTabInfo(tabs[index]).setBadge(if (count > 0) count.toString() else null))
    }

    fun startWssIfEnabled() {
        if (WebSocketConfig.isWebSocketEnabled()) {
            internalInitWssClient()
        }
    }

    private fun internalInitWssClient() {
        // Skips re-initialising while a connection is up and its URL is not the null literal.
        if (WssClient.connected && !StringUtils.isNullLiteral(WssClient.config.wssUrl)) return
        // A stored pre_host_wss value overrides the socket's URL, as pre_host_mi does the API's;
        // else the live host, or the test host in a test build.
        val url = storedWssUrl
            ?: if (!AppContext.isTestEnv()) {
                "wss://wss.chat.example/wss"
            } else "wss://wss-test.chat.example/wss"
        val context: Context = AppContext.appContext
        val sessionId: String = ServiceLocator.sessionId
        val wssConfig = WssConfig()
        wssConfig.wssUrl = url
        wssConfig.auth = NetworkService.getToken()
        wssConfig.uid = SessionManager.getCurrentMember().id
        wssConfig.memberId = SessionManager.getCurrentMember().member_id
        wssConfig.bk = 6
        wssConfig.codeTag = "torrato-3.2.306"
        wssConfig.deviceId = UuidHelper.getOrCreateUuid()
        // Sensor reporting is on only when the switch is exactly 1; missing app config leaves it
        // off.
        wssConfig.enableSensor = ConfigUtils.getAppConfigService().get()?.wss_sensor_switch == 1
        wssConfig.enableNewQueue = true

        // Each record field is passed through as-is when the A/B block is missing, so the record
        // config may get nulls.
        val abWssRecord = ConfigUtils.getAppConfigService().get()?.tt_ab_switch?.ab_wss_record
        val wssRecordConfig = WssRecordConfig()
        wssRecordConfig.is_switch_on = abWssRecord?.`is_switch_on`
        wssRecordConfig.report_interval = abWssRecord?.report_interval
        wssRecordConfig.record_keep_time = abWssRecord?.record_keep_time
        wssRecordConfig.last_id_number_array = abWssRecord?.last_id_number_array?.let { arrayOf<Int?>(*it) }
        wssConfig.ab_wss_record = wssRecordConfig

        wssConfig.heartBeatRate = WebSocketConfig.getConfiguredHeartBeatInterval()
        wssConfig.umid = StorageManager2.getInstance().getStringOr("header_umid", "")
        wssConfig.uploadCount = WebSocketConfig.getConfiguredUploadCount()
        wssConfig.retryCount = WebSocketConfig.getConfiguredRetryCount()
        wssConfig.enableCoroutine = WebSocketConfig.isWssCoroutineEnabled()
        wssConfig.reportInterval = WebSocketConfig.getConfiguredReportInterval()
        wssConfig.bufferSize = WebSocketConfig.getConfiguredBufferSize()
        WssClient.init(context, sessionId, wssConfig, object : WssListener {
            override fun onClosed(code: Int, reason: String) {
                LogFacade.info(TAG, "WssClient onClose ::")
            }

            override fun onOpen() {
                LogFacade.info(TAG, "WssClient open ::")
            }

            override fun onFailure(response: Response?, t: Throwable?) {
                // Failures are only acted on when the server sets an auth_error header; other
                // failures are logged and left.
                LogFacade.info(TAG, "WssClient onFail :: response?.heades:" + response?.headers + ", authError:" + response?.header("auth_error"))
                val authError = response?.header("auth_error")
                if (!authError.isNullOrEmpty()) {
                    // After the token refresh the new token goes into the live config before the
                    // socket is recreated, so the new socket uses it. Cocos is told only when the
                    // token is not blank.
                    NetworkService.refreshToken { it ->
                        WssClient.config.auth = it
                        WssClient.recreateSocket(AppContext.appContext)
                        if (it.isNotBlank()) {
                            CocosRuntime.bridge.callCocosMethod("updateAuthorization", it)
                        }
                    }
                }
            }
        })
    }


    fun checkRisk() {
        riskRepo.reportDeviceTokenIfNeeded("auto")
    }

    /**
     * 手动添加消息到队列
     */
    fun sendMessage(onSuccess: MsgListCallback? = null, onFailure: SyncSuccessCallback? = null) {
        // 创建聊天消息对象
        val chatParams = ChatParams("0", "", extra = onFailure, user = onSuccess)
        // 加入队列
        MsgSyncQueue.enqueue(chatParams)
    }

    companion object {
        /** pre_host_wss, read once at the app's start by ApiConfigurer as it reads pre_host_mi: a logout's clear of the store keeps it. */
        var storedWssUrl: String? = null
    }
}
