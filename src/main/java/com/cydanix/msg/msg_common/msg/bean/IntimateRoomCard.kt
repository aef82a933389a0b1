/*
 * Room invite card: room id, type and show type as nullable Ints starting at 0, plus theme,
 * password, content, logo and token strings.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean

/**
 * 情缘邀请房间消息 消息实体
 */
class IntimateRoomCard : BaseBean() {
    var room_id: Int? = 0

    var room_type: Int? = 0

    var show_type: Int? = 0

    var title_theme: String? = null
    var password: String? = null
    var content: String? = null
    var logo: String? = null
    var token: String? = null
}
