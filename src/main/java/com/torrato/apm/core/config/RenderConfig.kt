package com.torrato.apm.core.config

import androidx.annotation.Keep

/**
 * 页面渲染采集的配置
 */
@Keep
class RenderConfig : BaseConfig() {
    var isEnableRecord = true
    var excludes: MutableList<String> = mutableListOf()
}
