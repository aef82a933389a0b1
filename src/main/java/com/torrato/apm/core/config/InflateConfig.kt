package com.torrato.apm.core.config

import androidx.annotation.Keep

/**
 * 布局inflate采集的配置
 */
@Keep
class InflateConfig : BaseConfig() {
    var isEnableRecord = true
    var excludes: MutableList<String> = mutableListOf()
}
