/*
 * Stores a gradient colour pair as two nullable strings, with @Keep preserving the class.
 */
package com.cydanix.feature.config.bean

import com.torrato.mvvm.BaseModel

import androidx.annotation.Keep

@Keep
class ColorListBg : BaseModel(0) {
    var endColor: String? = null
    var startColor: String? = null
}
