/*
 * Selects the preference storage backend: either the platform's native storage or MMKV.
 */
package com.torrato.base.storage.config

enum class PreferenceMode {
    NATIVE,

    MMKV
}
