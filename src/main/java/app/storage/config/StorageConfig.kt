/*
 * Holds the preference backend, native by default, and a debug flag.
 */
package app.storage.config

import com.torrato.base.storage.config.PreferenceMode

data class StorageConfig(
    var preferenceMode: PreferenceMode = PreferenceMode.NATIVE,
    var debug: Boolean = false,
)
