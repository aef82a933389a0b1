package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

/**
 * 网络相关配置
 */
class TTNetworkConfig : BaseBean() {
    // DNS 相关的配置
    var ttDnsConfig: TTDnsConfig? = null
}
