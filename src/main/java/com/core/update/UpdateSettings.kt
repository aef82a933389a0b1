package com.core.update

import tracking.AnalyticsTracker
import tracking.DefaultAnalyticsTracker

object UpdateSettings {

    // 配置类
    var config: Config = Config()

    // 分析跟踪器
    val analytics: AnalyticsTracker = DefaultAnalyticsTracker()

    data class Config(
        var debug: Boolean = false
    )
}
