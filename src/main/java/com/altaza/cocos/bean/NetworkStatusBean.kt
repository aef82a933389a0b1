/*
 * Both fields default to null, and @Keep keeps the class through code shrinking.
 */
package com.altaza.cocos.bean

import androidx.annotation.Keep

@Keep
data class NetworkStatusBean(
    var network: String? = null,
    var isConnect: Boolean? = null
)
