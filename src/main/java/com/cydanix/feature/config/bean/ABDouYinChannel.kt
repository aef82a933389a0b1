/*
 * Holds a channel switch defaulting to true and a Long request duration defaulting to 3600000L.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class ABDouYinChannel : BaseBean() {
    var is_switch_on: Boolean? = true
    var permission_request_duration: Long? = 3600000L
}
