/*
 * Reads the pay SDK enable flag from the app configuration and caches the result.
 */
package com.cydanix.feature.config.bean

import com.google.gson.annotations.SerializedName
import com.cydanix.feature.config.ConfigUtils

class PaySdkConfig {
    @SerializedName("enable_sdk")
    var enableSdk: Int? = null
        private set

    companion object {
        // 仅当配置明确为 0 时关闭
        val isEnableSdk by lazy {
            // lazy computes this once, so later config changes are not seen, and a null config or
            // field counts as enabled.
            !((ConfigUtils.appConfigService.get() as AppConfiguration?)?.paySdkConfig?.enableSdk == 0)
        }
    }
}
