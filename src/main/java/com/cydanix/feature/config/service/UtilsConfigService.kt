/*
 * Supplies AppConstantConfig from the ConfigUtils constant provider without caching: each get()
 * checks connectivity and returns the pay constant when connected and the local constant
 * otherwise, and refresh does nothing.
 */
package com.cydanix.feature.config.service

import config.AppConstantConfig
import com.cydanix.feature.config.ConfigUtils
import app.util3.AppContext as NetworkUtil

internal class UtilsConfigService : ConfigService<AppConstantConfig> {
    
    override fun refresh(callback: ((AppConstantConfig) -> Unit)?) {
        // 啥都不做
    }

    override fun get(): AppConstantConfig {
        return if (NetworkUtil.isNetworkConnected()) getPayConstant() else getLocalConstant()
    }

    fun getLocalConstant(): AppConstantConfig {
        return ConfigUtils.getConstantProvider().getLocalConstant()
    }

    fun getPayConstant(): AppConstantConfig {
        return ConfigUtils.getConstantProvider().getPayConstant()
    }
}
