package com.cydanix.feature.config.bean

import com.core.base.data.bean.BaseModel

class AudioTrystTriadicConfig : BaseModel() {
    /**
     * Each gift id stays null when it is not configured, so callers must handle a missing gift.
     */
    var request_cp_gift_id: Int? = null
    var request_friends_gift_id: Int? = null
    var request_other_gift_id: Int? = null
}
