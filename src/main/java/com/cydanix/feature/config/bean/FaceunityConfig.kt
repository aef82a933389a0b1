/*
 * Maps string keys to Faceunity resource entries; the map defaults to empty and inherits
 * minVersion.
 */
package com.cydanix.feature.config.bean

import androidx.annotation.Keep

@Keep
class FaceunityConfig : BaseModuleConfig() {
    var configs: Map<String, FaceunityResources> = emptyMap()
}
