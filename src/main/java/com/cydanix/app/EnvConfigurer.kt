package com.cydanix.app

import com.cydanix.feature.config.ConfigUtils

/**
 * 配置运行环境相关参数
 */
object EnvConfigurer : (ConfigUtils.EnvConfig) -> Unit {
    /**
     * Invoked on the initialization stage.
     */
    override fun invoke(p1: ConfigUtils.EnvConfig) {
        // Must match the version part of the codeTag header.
        p1.currentVersion = "3.2.306"
        // Both environments are registered; which one applies is decided by ConfigUtils.
        p1.test(TestConstantsConfigurer)
        p1.prod(ProdConstantsConfigurer)
    }
}
