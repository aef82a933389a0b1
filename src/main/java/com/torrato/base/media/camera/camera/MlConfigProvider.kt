/*
 * Supplies CameraX with its process-wide configuration, built unchanged from the Camera2 default.
 * The @Keep annotation keeps the class and its name through code shrinking.
 */
package com.torrato.base.media.camera.camera

import android.annotation.SuppressLint
import androidx.annotation.Keep
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig

@Keep
class MlConfigProvider : CameraXConfig.Provider {
    @SuppressLint("UnsafeExperimentalUsageError")
    override fun getCameraXConfig(): CameraXConfig {
        return CameraXConfig.Builder
            .fromConfig(Camera2Config.defaultConfig())
            .build()
    }
}
