/*
 * Keeps in-memory lookup maps of UI configuration entries (images, texts and buttons), each
 * indexed by the entry's own key. The data comes from a JSON string stored in the default storage
 * cache under "ui_configure_json". init calls loadConfigureJson, which parses that string into a
 * list of pages and hands it to updateCache. updateCache empties all three maps and then refills
 * them from every page. The getters are direct map lookups, so an unknown key returns null.
 */
package com.torrato.core.uikit.view.configure_ui

import android.content.Context
import app.log3.LogFacade
import app.runtime.RefreshManager
import app.storage.StorageManager2
import com.torrato.base.common.utils.JsonUtil
import com.torrato.core.uikit.view.configure_ui.bean.ConfigureButtonInfo
import com.torrato.core.uikit.view.configure_ui.bean.ConfigureImageInfo
import com.torrato.core.uikit.view.configure_ui.bean.ConfigurePageInfo
import com.torrato.core.uikit.view.configure_ui.bean.ConfigureTextInfo
import com.google.gson.reflect.TypeToken

class ConfigureUiManager private constructor() {

    /**
     * The JVM initialises this holder object, and with it the single manager, on first access
     * through getManager.
     */
    object SingletonHolder {
        val manager = ConfigureUiManager()
    }

    companion object {
        fun getManager(): ConfigureUiManager = SingletonHolder.manager
    }

    @JvmField
    val logTag: String = ConfigureUiManager::class.java.simpleName
    @JvmField
    val imageCache: MutableMap<String, ConfigureImageInfo> = mutableMapOf()
    @JvmField
    val textCache: MutableMap<String, ConfigureTextInfo> = mutableMapOf()
    @JvmField
    val buttonCache: MutableMap<String, ConfigureButtonInfo> = mutableMapOf()

    fun init(context: Context) {
        loadConfigureJson(context)
    }

    fun clearCache() {
        imageCache.clear()
        textCache.clear()
        buttonCache.clear()
        LogFacade.error(logTag, "[cleanUIConfigureMemoryCache] >>> UI配置数据内存缓存清除完成")
    }

    fun getImageInfo(key: String): ConfigureImageInfo? {
        return imageCache[key]
    }

    fun getTextInfo(key: String): ConfigureTextInfo? {
        return textCache[key]
    }

    fun getButtonInfo(key: String): ConfigureButtonInfo? {
        return buttonCache[key]
    }

    /**
     * Replaces the cache contents rather than merging, because clearCache runs first; a null or
     * empty list leaves all three maps empty. A later entry with a repeated key overwrites an
     * earlier one: if two pages each define image key "logo", the second page's entry is kept.
     */
    fun updateCache(list: List<ConfigurePageInfo>?) {
        clearCache()
        if (list.isNullOrEmpty()) {
            return
        }
        for (pageInfo in list) {
            // The full page dump is logged only when the runtime debug flag is set.
            if (RefreshManager.config.debug) {
                LogFacade.error(logTag, "[updateUIConfigureMemoryCache] >>>\n$pageInfo")
            }
            pageInfo.images?.forEach {
                it.key?.apply {
                    imageCache[this] = it
                }
            }

            pageInfo.texts?.forEach {
                it.key?.apply {
                    textCache[this] = it
                }
            }

            pageInfo.buttons?.forEach {
                it.key?.apply {
                    buttonCache[this] = it
                }
            }
        }
        LogFacade.error(logTag, "[updateUIConfigureMemoryCache] >>> UI配置数据内存缓存更新完成")
    }

    fun loadConfigureJson(context: Context?) {
        try {
            // When nothing is stored, this returns before updateCache, so the existing cache
            // contents are kept.
            val configureJson = StorageManager2.defaultCache.getString("ui_configure_json") ?: return
            val list = JsonUtil.fromJson<List<ConfigurePageInfo>>(
                    configureJson, object : TypeToken<List<ConfigurePageInfo>>() {}.type)
            // A null parse result is turned into an empty list, which still clears the caches.
            updateCache(list ?: emptyList())
            LogFacade.debug(logTag, "[configureJson] >>> $configureJson")
            LogFacade.debug(logTag, "[initUIConfigurePrefData] >>> 解析ui配置json数据并更新内存完成")
        } catch (e: Exception) {
            LogFacade.error(logTag, "[initUIConfigurePrefData] >>> 解析ui配置json数据出错!!")
        }
    }
}
