/*
 * Holds device token refresh settings; each JSON key maps through SerializedName, and a default
 * applies whenever a value is left out. Being a data class, it gets equals and copy.
 */
package com.cydanix.feature.config.bean

import com.torrato.mvvm.BaseModel

data class DeviceTokenConfig(
    // token刷新间隔(单位:毫秒)
    @com.google.gson.annotations.SerializedName("refresh_interval")
    var refreshInterval: Long = 60000L,

    // 初始化开始定时刷新的间隔
    @com.google.gson.annotations.SerializedName("init_interval")
    var initInterval: Long = 10000L,

    // 最大Token长度
    @com.google.gson.annotations.SerializedName("max_token_len")
    var maxTokenLen: Int = 2048,

    // 初始化最大轮训次数
    @com.google.gson.annotations.SerializedName("max_init_count")
    var maxInitCount: Int = 1,

    // 超时
    @com.google.gson.annotations.SerializedName("refresh_timeout")
    var refreshTimeout: Long = 3000L,

    // 手动上传延迟
    @com.google.gson.annotations.SerializedName("manual_upload_delay")
    var manualUploadDelay: Long = 3000L
) : BaseModel(0)
