/*
 * Root of the collection settings: one pre-built sub-config per collector, plus a retention time.
 */
package com.torrato.apm.core.config

import androidx.annotation.Keep

/**
 * 各采集项的配置
 */
@Keep
class CollectConfig {
    /**
     * 本地数据保留时长，单位：毫秒（一天）
     */
    var cachedDuration: Long = 1000L * 60 * 60 * 24

    /**
     * Each sub-config starts as a default instance. Assigning a new instance replaces it, unlike
     * the builder functions below.
     */
    var actionConfig = ActionConfig()
    var blockConfig = BlockConfig()
    var dbConfig = DBConfig()
    var eventConfig = EventConfig()
    var fpsConfig = FpsConfig()
    var functionConfig = FunctionConfig()
    var inflateConfig = InflateConfig()
    var okHttpConfig = OkHttpConfig()
    var renderConfig = RenderConfig()
    var startupConfig = StartupConfig()

    /**
     * The builder runs the block on the current instance, so settings the block does not touch
     * keep their values. Only five sub-configs have such a builder.
     */
    fun blockConfig(init: BlockConfig.() -> Unit) {
        blockConfig.init()
    }

    fun dbConfig(init: DBConfig.() -> Unit) {
        dbConfig.init()
    }

    fun functionConfig(init: FunctionConfig.() -> Unit) {
        functionConfig.init()
    }

    fun okHttpConfig(init: OkHttpConfig.() -> Unit) {
        okHttpConfig.init()
    }

    fun startupConfig(init: StartupConfig.() -> Unit) {
        startupConfig.init()
    }
}
