/*
 * Global update settings, holding a replaceable config with a debug flag plus the popup tracker.
 */
package com.core.update


object UpdateSettings {

    // 配置类
    var config: Config = Config()

    // 分析跟踪器
    val analytics: UpdatePopupTracker = UpdatePopupTracker

    data class Config(
        var debug: Boolean = false
    )
}
