/*
 * Writes startup API settings into ApiConfig, taking cached host values first, and copies the
 * WebSocket switch onto the AppConfig it was built with.
 */
package com.cydanix.app

import com.cydanix.feature.config.bean.WebSocketConfig
import app.config2.ApiConfig
import app.config2.AppConfig
import app.storage.StorageManager2
import com.cydanix.home.MainPresenter

/**
 * api相关的参数配置
 */
class ApiConfigurer(private val appConfig: AppConfig) :
    (ApiConfig) -> Unit {

    /**
     * Invoked on the initialization stage.
     */
    override fun invoke(apiConfig: ApiConfig) {
        var url = StorageManager2.defaultCache.getString("pre_host_mi") ?: ""
        // A missing or a blank cached host both fall back to the fixed default URL.
        if (url.isBlank()) {
            url = "https://api.appsite.example/"
        }
        apiConfig.serverUrl = url
        // A blank or missing cached value is stored as null.
        MainPresenter.storedWssUrl = StorageManager2.defaultCache.getString("pre_host_wss")?.takeIf { it.isNotBlank() }
        apiConfig.authorizationApi = "/auth/v1/login"
        apiConfig.tokenRefreshInternal = 2500

        appConfig.enabled = WebSocketConfig.isWebSocketEnabled()
    }
}
