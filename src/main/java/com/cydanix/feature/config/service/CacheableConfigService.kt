/*
 * Caches a config value of type T in memory and as JSON in a PreferenceStore, and leaves the
 * actual fetch to subclasses. refresh() runs fetch(). A successful non-null result is written
 * under key, cached and handed to the callback, while a failure or a null result falls back to
 * get(). get() decodes the stored JSON only when nothing is cached, so after the first read or
 * refresh the value is served from memory.
 */
package com.cydanix.feature.config.service

import com.torrato.base.common.utils.JsonUtil
import app.config.ConfigHolder
import java.lang.reflect.Type
import app.prefs.PreferenceStore

internal abstract class CacheableConfigService<T>(
    /**
     * 配置数据存储在本地存储空间中的 KEY
     */
    private val key: String,
    private val store: PreferenceStore,
    private val type: Type,
) : ConfigService<T> {

    /**
     * Putting the class name and the key together keeps log lines from separate services apart.
     */
    private val tag = "${javaClass.simpleName}(${key})"

    private var cachedValue: T? = null

    /**
     * Implementations report through the callback; success=false with an error message, or success
     * with null data, makes refresh fall back to the cached or stored value.
     */
    abstract fun fetch(callback: (success: Boolean, error: String, data: T?) -> Unit)

    override fun refresh(callback: ((T) -> Unit)?) {
        fetch { success, error, data ->
            cachedValue = if (success) {
                if (data != null) {
                    // Persist and cache before invoking the callback, so a callback that calls
                    // get() finds the new value.
                    val value = JsonUtil.toJson(data)
                    store.putString(key, value)  // 保存到轻量级存储
                    ConfigHolder.configLogger.v(tag, "refresh :: success : saved to $key, value = $value")
                    cachedValue = data
                    callback?.invoke(data)
                    data
                } else {
                    ConfigHolder.configLogger.w(tag, "refresh :: success : data is null, using cache(available=${cachedValue != null})")
                    val fallback = get()
                    callback?.invoke(fallback)
                    fallback
                }
            } else {
                ConfigHolder.configLogger.e(tag, "refresh :: failed, using cache(available=${cachedValue != null}) : error = $error")
                val fallback = get()
                callback?.invoke(fallback)
                fallback
            }
        }
    }

    override fun get(): T {
        if (cachedValue == null) {
            ConfigHolder.configLogger.i(tag, "get :: invalidate from storage")
            val value = store.getString(key)
            cachedValue = JsonUtil.fromJson(value, type)
        }
        return cachedValue as T
    }
}
