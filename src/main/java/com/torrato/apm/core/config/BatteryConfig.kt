/*
 * Battery collection config that adds collectInterval, 120000 (1000 * 60 * 2), to BaseConfig's
 * defaults.
 */
package com.torrato.apm.core.config

import androidx.annotation.Keep

/**
 * 大盘信息收集配置
 */
@Keep
class BatteryConfig : BaseConfig() {
    var collectInterval = 1000L * 60 * 2
}
