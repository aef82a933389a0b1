/*
 * One DNS server entry; both type and server may be null.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class TTDnsServer(
    // dns 类型标识
    var type: String?,
    // 请求时使用的服务器地址
    var server: String?
) : BaseBean()
