/*
 * Serializable base for data beans, printed as JSON by toString.
 */
package com.torrato.core.common.bean

import com.torrato.base.common.utils.JsonUtil
import java.io.Serializable

open class BaseBean : Serializable {
    override fun toString(): String {
        return try {
            JsonUtil.toJson(this)
        } catch (e: Exception) {
            // A serialization failure prints its stack trace and yields an empty string instead of
            // throwing.
            e.printStackTrace()
            ""
        }
    }
}
