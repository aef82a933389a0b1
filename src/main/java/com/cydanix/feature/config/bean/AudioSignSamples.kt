package com.cydanix.feature.config.bean

import com.core.base.data.bean.BaseModel

class AudioSignSamples : BaseModel() {
    /**
     * A null list means the field was absent, while an empty list means the payload sent no
     * samples.
     */
    var samples: List<String>? = null
}
