/*
 * Serves one LocalConfig made at construction; refresh fetches nothing and hands that same
 * instance to the callback.
 */
package com.cydanix.feature.config.service

import com.cydanix.feature.config.bean.LocalConfig

internal class LocalConfigService : ConfigService<LocalConfig> {

    private val config: LocalConfig = LocalConfig()

    override fun refresh(callback: ((LocalConfig) -> Unit)?) {
        callback?.invoke(config)
    }

    override fun get(): LocalConfig {
        return config
    }
}
