/*
 * Fetches static app configuration and per-user configuration from the server, and hands each
 * result to a caller-supplied callback as success, error message and data. The static request
 * first reads the stored configuration to send its hashId. The user request also broadcasts any
 * update-prompt settings through LifecycleEventBus.
 */
package com.cydanix.feature.config.repo

import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.common.utils.JsonUtil
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.utils.lifecycle.LifecycleEventBus
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.MeowUpdateConfig
import com.cydanix.feature.config.bean.UserConfiguration
import app.storage.StorageManager2

class ConfigRepoImpl {

    fun getAppConfig(cb: (Boolean, String, AppConfiguration?) -> Unit) {
        // Runs on AsyncExecutor because the stored JSON is read and parsed before the request is
        // built.
        AsyncExecutor.submitSafely {
            //从存储中拿hashId
            val json = StorageManager2.notClearCache.getString("pref_key_config_v3_module_config")
            val configuration = JsonUtil.fromJson(json, AppConfiguration::class.java)

            val api = ApiService.getInstance(ApiService.ClientType.BASIC, ConfigApi::class.java)
            // With no stored configuration or no hashId, the fixed string "1" is sent instead.
            api.getStaticConfig(configuration?.hashId?.let { it } ?: "1")
                .async {
                    onResult { success, response ->
                        cb.invoke(success, response.error ?: "", response.data)
                    }
                    // Failures report false with the exception message, or an empty string, and
                    // null data.
                    onError {
                        cb.invoke(false, it.message ?: "", null)
                    }
                }
        }
    }

    fun getUserConfig(cb: (Boolean, String, UserConfiguration?) -> Unit) {
        // Uses the FULL client type, whereas the static configuration uses BASIC.
        val api = ApiService.getInstance(ApiService.ClientType.FULL, ConfigApi::class.java)
        api.getUserConfig().async {
            onResult { success, response ->
                cb.invoke(success, response.error ?: "", response.data)

                //在线更新提示信息
                response.data?.meowUpdateCfg?.apply {
                    // Posted after the callback has run, and only when the response carries
                    // meowUpdateCfg.
                    LifecycleEventBus.getOrCreateEvent<MeowUpdateConfig>("key_force_update").postValue(this)
                }
            }
            onError {
                cb.invoke(false, it.message ?: "", null)
            }
        }
    }
}
