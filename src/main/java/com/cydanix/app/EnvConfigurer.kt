/*
 * Sets the app version and registers the test and production constants configurers on the
 * environment config.
 */
package com.cydanix.app

import com.cydanix.feature.config.ConfigUtils

/**
 * 配置运行环境相关参数
 */
object EnvConfigurer : (ConfigUtils.EnvConfig) -> Unit {
    /**
     * Invoked on the initialization stage.
     */
    override fun invoke(envConfig: ConfigUtils.EnvConfig) {
        envConfig.currentVersion = "3.2.306"
        envConfig.test(TestConstantsConfigurer)
        envConfig.prod(ProdConstantsConfigurer)
    }
}
