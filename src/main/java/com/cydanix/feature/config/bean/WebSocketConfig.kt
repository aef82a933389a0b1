/*
 * Holds WebSocket and weak-network tuning values parsed from the app configuration, with field
 * defaults used when a key is absent. The companion getters look up the current AppConfiguration
 * from ConfigUtils.appConfigService on every call, so they reflect whatever configuration is
 * loaded at that moment. When no configuration or no webSocketConfig section is present, each
 * getter falls back to a hard-coded constant.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean
import com.cydanix.feature.config.ConfigUtils
import com.google.gson.annotations.SerializedName

/**
 * enableWebSocket and enableWssCoroutine are Int flags where 0 means off and any other value means
 * on.
 */
class WebSocketConfig : BaseBean() {

    /**
     * 是否开启了WebSocket
     */
    @SerializedName("enable_web_socket")
    var enableWebSocket: Int = 1

    /**
     * 是否开启网络请求协程化
     */
    @SerializedName("enable_wss_coroutine")
    var enableWssCoroutine: Int = 1

    /**
     * 心跳间隔，ms
     */
    @SerializedName("heart_beat_interval")
    var heartBeatInterval: Long = 10000L

    /**
     * 消息重发重试次数
     */
    var retryCount: Int = 3

    /**
     * 弱网性能的上报间隔(5min)
     */
    var reportInterval: Long = 5 * 60 * 1000L

    /**
     * 弱网性能的缓存长度
     */
    var bufferSize: Int = 64

    /**
     * 网络计数拦截器
     */
    var enableNetworkStatusCountInterceptor: Boolean = false

    /**
     * 上报多少次弱网数据
     */
    @SerializedName("upload_count")
    var uploadCount: Int = 30

    companion object {
        /**
         * Any non-zero value enables it, so 2 gives true. Only an explicit 0 disables it, and a
         * missing configuration counts as enabled.
         */
        fun isWebSocketEnabled(): Boolean {
            (ConfigUtils.appConfigService.get() as AppConfiguration?)?.webSocketConfig?.apply {
                // This return inside apply exits the whole function, so the fallback below runs
                // only when the lookup chain yields null.
                return enableWebSocket != 0
            }
            return true
        }

        fun isWssCoroutineEnabled(): Boolean {
            // A null config or section makes the comparison false, so the result is true; only a
            // stored 0 turns it off.
            val appConfig = ConfigUtils.appConfigService.get() as AppConfiguration?
            return !(appConfig?.webSocketConfig?.enableWssCoroutine == 0)
        }

        fun getConfiguredRetryCount(): Int {
            (ConfigUtils.appConfigService.get() as AppConfiguration?)?.webSocketConfig?.apply {
                return retryCount
            }
            // Same value as the field default, so a missing section and a section lacking this key
            // both give 3 retries.
            return 3
        }

        fun getConfiguredHeartBeatInterval(): Long {
            (ConfigUtils.appConfigService.get() as AppConfiguration?)?.webSocketConfig?.apply {
                return heartBeatInterval
            }
            // 10000 ms, matching the field default.
            return 10000L
        }

        fun getConfiguredReportInterval(): Long {
            (ConfigUtils.appConfigService.get() as AppConfiguration?)?.webSocketConfig?.apply {
                return reportInterval
            }
            // 5 * 60 * 1000 = 300000 ms, matching the field default.
            return 5 * 60 * 1000L
        }

        fun getConfiguredBufferSize(): Int {
            (ConfigUtils.appConfigService.get() as AppConfiguration?)?.webSocketConfig?.apply {
                return bufferSize
            }
            return 64
        }

        fun isNetworkStatusCountInterceptorEnabled(): Boolean {
            (ConfigUtils.appConfigService.get() as AppConfiguration?)?.webSocketConfig?.apply {
                return enableNetworkStatusCountInterceptor
            }
            // Used only when no configuration section is loaded.
            return true
        }

        fun getConfiguredUploadCount(): Int {
            (ConfigUtils.appConfigService.get() as AppConfiguration?)?.webSocketConfig?.apply {
                return uploadCount
            }
            // Matches the field default of 30 uploads.
            return 30
        }
    }

}
