package com.torrato.apm.core.config

import androidx.annotation.Keep

/**
 * 方法耗时采集的配置
 */
@Keep
class FunctionConfig : BaseConfig() {
    /**
     * 耗时阈值，单位：毫秒
     */
    var minBlockMills = 0L
}
