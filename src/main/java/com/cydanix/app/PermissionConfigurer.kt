/*
 * Supplies the permission module with descriptions for microphone and camera requests. Each entry
 * is a copy of the library's preset config with a localized description.
 */
package com.cydanix.app

import android.Manifest
import com.torrato.language_api.R
import locale.LocaleUtils
import app.permission.PermissionModule
import app.permission3.PermissionConfig

object PermissionConfigurer : (PermissionModule.Config) -> Unit {
    /**
     * Invoked on the initialization stage.
     */
    override fun invoke(config: PermissionModule.Config) {
        // Only these two permissions are mapped, and the strings are resolved in the current
        // locale when this runs.
        config.permissionConfigs = mapOf(
            Manifest.permission.RECORD_AUDIO to PermissionConfig.AUDIO.copy(
                desc = LocaleUtils.getString(R.string.cydanix_audio_permission_desctip)
                    .toString()
            ),
            Manifest.permission.CAMERA to PermissionConfig.CAMERA.copy(
                desc = LocaleUtils.getString(R.string.cydanix_camera_permission_desctip)
                    .toString()
            )
        )
    }
}
