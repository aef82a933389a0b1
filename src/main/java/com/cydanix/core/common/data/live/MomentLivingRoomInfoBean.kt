/*
 * Basic room state: id, lock flag, type, theme title and optional extra data. It is open, so
 * subclasses can extend it.
 */
package com.cydanix.core.common.data.live

import com.torrato.core.common.bean.BaseBean

open class MomentLivingRoomInfoBean : BaseBean() {
    var id: Int? = 0
    var lock_state: Boolean = false
    var room_type: Int? = null
    var title_theme: String? = null
    var ext: MomentLiveExtBean? = null
}
