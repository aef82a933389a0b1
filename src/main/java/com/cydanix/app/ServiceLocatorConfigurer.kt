package com.cydanix.app

import service.locator.ServiceLocator

/**
 * 服务相关配置
 */
object ServiceLocatorConfigurer : (ServiceLocator.Config) -> Unit {
    /**
     * Invoked on the initialization stage.
     */
    override fun invoke(config: ServiceLocator.Config) {
        // 使用默认配置
    }
}
