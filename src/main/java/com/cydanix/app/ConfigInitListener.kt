/*
 * Handles the fetched online configuration by logging, then applying its DNS section, if present,
 * to the network service through DnsConfigurer.
 */
package com.cydanix.app

import com.torrato.base.network.NetworkService
import com.cydanix.feature.config.bean.AppConfiguration
import app.log3.LogFacade

/**
 * 对获取线上配置的结果进行处理
 */
object ConfigInitListener : (AppConfiguration?) -> Unit {
    /**
     * @param result app configuration bean, could be null
     */
    override fun invoke(result: AppConfiguration?) {
        LogFacade.info(AppLifecycle.logTag, "ConfigUtils.init success")
        // A null result or any missing section leaves DNS untouched.
        result?.tt_network_config?.ttDnsConfig?.let {
            NetworkService.config.configDns(DnsConfigurer(it))
        }
    }
}
