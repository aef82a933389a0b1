/*
 * Carries an optional list of sample strings, which is null until assigned.
 */
package com.cydanix.feature.config.bean

import com.torrato.mvvm.BaseModel

class AudioSignSamples : BaseModel(0) {
    var samples: List<String>? = null
}
