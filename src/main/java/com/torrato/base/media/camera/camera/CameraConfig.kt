/*
 * Holds camera capture settings, defaulting to a 720x1280 size and the front camera.
 */
package com.torrato.base.media.camera.camera

import com.torrato.base.media.camera.constant.MlCameraFacing

data class CameraConfig (
    var width : Int = 720,
    var height : Int = 1280,
    var facing : MlCameraFacing = MlCameraFacing.FRONT
    )
