package com.torrato.apm.core.config

import androidx.annotation.Keep

/**
 * 上报的配置
 */
@Keep
class UploaderConfig {
    /**
     * 首次上报延迟，单位：毫秒
     */
    var initialDelay: Long = 0L

    /**
     * 上报间隔，单位：毫秒
     */
    var interval: Long = 1000L * 60 * 2

    /**
     * STS token 服务地址，空时使用默认地址
     */
    var tokenServerUrl: String = ""
}
