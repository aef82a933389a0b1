/*
 * Applies general startup settings, then hands the nested API config and the pipeline to their own
 * configurers.
 */
package com.cydanix.app

import app.config2.AppConfig

/**
 * app初始化时，通用配置项配置
 */
object AppConfigurer : (AppConfig) -> Unit {
    /**
     * Invoked on the initialization stage.
     */
    override fun invoke(appConfig: AppConfig) {
        //是否为调试模式
        appConfig.isDebuggable = false
        ApiConfigurer(appConfig).invoke(appConfig.apiConfig)
        FeatureConfigurer(appConfig.pipeline)
    }

}
