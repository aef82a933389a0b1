/*
 * Builds a cached config service from a function instead of a subclass: the private
 * CallbackConfigService forwards each fetch to callProvider and inherits storage and caching from
 * CacheableConfigService.
 */
package com.cydanix.feature.config.service

import app.prefs.PreferenceStore

object ConfigServiceFactory {
    fun <T> create(key: String, store: PreferenceStore, type: Class<T>, callProvider: (((success: Boolean, error: String, data: T?) -> Unit) -> Unit)): ConfigService<T> {
        return CallbackConfigService(key, store, type, callProvider)
    }

    private class CallbackConfigService<T>(
        key: String,
        store: PreferenceStore,
        type: Class<T>,
        private val callProvider: (((success: Boolean, error: String, data: T?) -> Unit) -> Unit),
    ) : CacheableConfigService<T>(key, store, type) {
        override fun fetch(callback: (success: Boolean, error: String, data: T?) -> Unit) {
            // refresh finishes only when callProvider invokes the callback it is handed.
            callProvider(callback)
        }
    }
}
