/*
 * A url-prefix filter for recording requests. With useIncludeRule off, every url passes. With it
 * on, a url passes only if it starts with an includes entry, so an empty includes list or a null
 * url records nothing.
 */
package com.torrato.apm.core.config

import androidx.annotation.Keep

/**
 * 网络请求采集的配置
 */
@Keep
class OkHttpConfig : BaseConfig() {
    /**
     * 为true时只采集url以includes中前缀开头的请求
     */
    var useIncludeRule = false
    var includes: List<String> = emptyList()

    fun isEnableRecord(url: String?): Boolean = !useIncludeRule || includes.any { url?.startsWith(it) == true }
}
