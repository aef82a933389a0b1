/*
 * Holds a family group invite's ids, room type, avatar, title theme and status, all nullable.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean

/**
 * 家族群邀请
 */
class FamilyInviteCard : BaseBean() {
    var invite_id: Int? = null
    var room_id: Int? = null
    var room_type: String? = null
    var avatar_url: String? = null
    var title_theme: String? = null
    var status: String? = null
}
