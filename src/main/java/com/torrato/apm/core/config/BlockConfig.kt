package com.torrato.apm.core.config

import androidx.annotation.Keep

/**
 * 卡顿检测的配置
 */
@Keep
class BlockConfig : BaseConfig() {
    /**
     * 卡顿时长阈值,单位:毫秒
     */
    var minBlockMills = 4500L
    /**
     * 检测间隔，单位：毫秒
     */
    var checkInterval = 2000L
    /**
     * 连续超时判定次数
     */
    var checkTimes = 3L
}
