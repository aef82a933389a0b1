/*
 * Shared storage and upload switches for APM configs. toString prints the object as JSON using one
 * Gson instance, created lazily and shared by all subclasses.
 */
package com.torrato.apm.core.config

import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
abstract class BaseConfig {
    var enableStorage: Boolean = true
    var enableUpload: Boolean = true
    /**
     * 1000 * 60 * 2 = 120000, which is two minutes if read as milliseconds.
     */
    var uploadInterval: Long = 1000 * 60 * 2
    /**
     * 数据库存储上报数据的数量阈值(分页大小)
     */
    var uploadCounts: Int = 50

    override fun toString(): String {
        return sGson.toJson(this)
    }

    companion object {
        private val sGson by lazy { Gson() }
    }
}
