/*
 * Carries a cp keepsake send with a nullable target, room, show flag and gift, and a status that
 * defaults to 0.
 */
package com.cydanix.core.common.data.keepsake

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.gift.Gift

data class KeepsakeSendCpBean(
    var targetId: String? = null,
    var roomId: Int? = null,
    var show: Boolean? = null,
    var gift: Gift? = null,
    var status: Int = 0,
) : BaseBean()
