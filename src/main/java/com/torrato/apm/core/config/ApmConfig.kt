/*
 * Top-level APM settings: flags, identity strings, and nested collect and uploader configs. The
 * collect and uploader blocks change those nested objects in place, so settings from repeated
 * calls add up.
 */
package com.torrato.apm.core.config

import androidx.annotation.Keep

/**
 * apm总体配置
 */
@Keep
class ApmConfig {

    var debug = false

    var enableTestUpload = false

    var enableTraceLog = false

    /**
     * apm code
     */
    var codeTag = ""
    /**
     * 判定使用的包类型
     */
    var channel = ""
    /**
     * 用户ID
     */
    var userId = ""
    /**
     * abi版本
     */
    var abi = ""

    var collect = CollectConfig()

    var uploader = UploaderConfig()

    /**
     * Runs init on the existing collect instance and does not replace it.
     */
    fun collect(init: CollectConfig.() -> Unit) {
        collect.init()
    }

    fun uploader(init: UploaderConfig.() -> Unit) {
        uploader.init()
    }

    /**
     * enableTraceLog, collect and uploader are left out of this text.
     */
    override fun toString(): String {
        return "ApmConfig(debug:$debug,codeTag:$codeTag,channel:$channel," +
                "userId:$userId,abi: $abi,enableTestUpload:$enableTestUpload)"
    }
}
