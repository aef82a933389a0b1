/*
 * Base for monitoring records; toString serialises the object to JSON with one lazily built shared
 * Gson.
 */
package com.torrato.apm.core.tools.monitor.base

import com.google.gson.Gson
import org.json.JSONObject

/**
 * 监控数据基类
 */
open class BaseData {
    companion object {
        private val sGson: Gson by lazy { Gson() }
    }

    /**
     * 数据ID
     */
    @Transient
    var id = 0

    /**
     * 数据记录时间（单位：毫秒）
     */
    @Transient
    var recordTime = System.currentTimeMillis()

    /**
     * 扩展json
     */
    @Transient
    var exJson: JSONObject? = null

    /**
     * 转成json
     *
     * @return 数据
     */
    override fun toString(): String {
        // Gson skips transient fields by default, so id, recordTime and exJson never reach this
        // JSON; a thrown error yields an empty string.
        return try {
            sGson.toJsonTree(this).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
