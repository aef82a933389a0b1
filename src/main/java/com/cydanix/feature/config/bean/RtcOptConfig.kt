/*
 * Holds one RTC optimisation flag, an inferred Boolean, off by default.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

//RTC优化配置
class RtcOptConfig : BaseBean() {
    var is_open = false
}
