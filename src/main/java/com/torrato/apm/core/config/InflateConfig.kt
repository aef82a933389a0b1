package com.torrato.apm.core.config

import androidx.annotation.Keep

/**
 * 布局inflate采集的配置
 */
@Keep
class InflateConfig : BaseConfig() {
    /**
     * 不采集的类名前缀
     */
    var excludes: MutableList<String> = mutableListOf()

    /**
     * 类名不以任何excludes前缀开头时才采集
     */
    fun isEnableRecord(className: String?): Boolean = excludes.none { className?.startsWith(it) == true }
}
