/*
 * DNS settings: a server list, a switch off by default, and a timeout of 1000.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class TTDnsConfig : BaseBean() {
    // DNS 服务器列表
    var dnsServerList: List<TTDnsServer>? = null
    // 是否开启
    var switch: Boolean? = false
    // 请求超时时间
    var dnsTimeout: Long? = 1000
}
