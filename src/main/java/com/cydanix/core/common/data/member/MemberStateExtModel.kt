/*
 * Carries extra per-user state: frame, current state, relation, online flag and, when the response
 * includes it, the room the user is in. Gson fills the fields by name, and room stays null unless
 * present. is_meng_new_b turns the integer flag into a boolean.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

/**
 * 用户动态后缀包装
 */
class MemberStateExtModel : BaseBean() {
    var avatar_frame: Brand? = null
    /**
     * 当前状态
     */
    var current_state: CurrentState? = null
    /**
     * 用户的状态
     */
    var status: Int? = null
    /**
     * 用户的id
     */
    var user_id: String? = null

    /**
     * 关系
     */
    var relation: Int? = null

    /**
     * 是否在可交友列表中
     */
    var can_meet_visible = false
    /**
     * 萌新标识
     */
    var is_meng_new = 0

    /**
     * True for any value above zero, so 0 or a negative value gives false and 1 or 2 gives true.
     */
    fun is_meng_new_b() = is_meng_new > 0

    /**
     * 是否是注销账户
     */
    var is_logout = false

    /**
     * 是否在直播间
     */
    var room: RoomInfo? = null
    var intimacy_relation: Int? = null
    var online:Boolean?=null

    /**
     * 直播间
     */
    class RoomInfo : BaseBean() {
        var nickname: String? = null
        var avatar_url: String? = null
        var tag_type_name: String? = null
        /**
         * preview and tag_name default to empty strings rather than null, unlike the other room
         * fields.
         */
        var preview = ""
        var mic_state = 0
        var lock_state:Boolean? = false
        var room_type:Int? = null
        var tag_name: String = ""
        var room_id: Int? = null
    }
}
