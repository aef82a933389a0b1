/*
 * Database collection settings: a time threshold plus database and table lists, both empty by
 * default.
 */
package com.torrato.apm.core.config

import androidx.annotation.Keep

/**
 * 数据库操作采集的配置
 */
@Keep
class DBConfig : BaseConfig() {
    /**
     * 记录阈值，单位：毫秒
     */
    var minTime = 0L
    var databases: List<String> = emptyList()
    var tables: List<String> = emptyList()
}
