/*
 * Open base config whose JSON key min_version fills minVersion; FaceunityConfig extends it.
 */
package com.cydanix.feature.config.bean

import com.google.gson.annotations.SerializedName
import com.torrato.mvvm.BaseModel

open class BaseModuleConfig : BaseModel(0) {
    @SerializedName("min_version")
    var minVersion: String? = null
}
