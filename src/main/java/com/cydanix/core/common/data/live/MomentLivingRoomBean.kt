/*
 * A member shown with their live room: profile fields plus an optional room. Its defaults let it
 * be built with no arguments.
 */
package com.cydanix.core.common.data.live

import com.torrato.core.common.bean.BaseBean

class MomentLivingRoomBean(
    var nickname: String = "",
    var id: String? = null,
    var member_id: String? = null,
    var avatar_url: String = "",
    var online: Boolean = false,
    var relation: Int = 0,
    var room: MomentLivingRoomInfoBean? = null,
) : BaseBean()
