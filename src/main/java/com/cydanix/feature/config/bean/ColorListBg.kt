package com.cydanix.feature.config.bean

import com.core.base.data.bean.BaseModel

import androidx.annotation.Keep

@Keep
class ColorListBg : BaseModel() {
    var endColor: String? = null
    var startColor: String? = null
}
