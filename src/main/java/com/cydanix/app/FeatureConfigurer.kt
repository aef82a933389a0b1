/*
 * Sets the global request headers through GlobalHeadersConfigurer and turns on the refresh-token
 * interceptor flag.
 */
package com.cydanix.app

import app.config2.FeatureConfig

/**
 * 配置feature相关
 */
object FeatureConfigurer : (FeatureConfig) -> Unit {
    /**
     * Invoked on the initialization stage.
     */
    override fun invoke(featureConfig: FeatureConfig) {
        featureConfig.configureGlobalHeaders(GlobalHeadersConfigurer)
        featureConfig.refreshTokenInterceptor = true
    }
}
