/*
 * Startup timing settings naming two activities, both empty strings by default.
 */
package com.torrato.apm.core.config

import androidx.annotation.Keep

/**
 * 启动耗时采集的配置
 */
@Keep
class StartupConfig : BaseConfig() {
    var launchActivity = ""
    var mainActivity = ""
}
