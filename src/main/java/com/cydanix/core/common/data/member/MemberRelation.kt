/*
 * Records how the current user relates to another member: friendship, blocking in both directions,
 * and pending friend applications. The three flags are private and reached through explicit get
 * and set functions, while Gson still fills them by field name. Application state sits in two
 * apply_id strings, where null, empty or "0" all mean no application.
 */
package com.cydanix.core.common.data.member

import com.google.gson.annotations.SerializedName
import com.torrato.core.common.bean.BaseBean

/**
 * 成员关系对象
 */
class MemberRelation : BaseBean() {
    /**
     * 是否是好友
     */
    private var is_friend: Boolean? = false

    /**
     * 是否拉黑对方
     */
    private var is_black: Boolean? = false

    /**
     * 是否被对方拉黑
     */
    private var is_be_black: Boolean? = false

    /**
     * 申请ID 有值为申请中 ""或者0 为未申请
     */
    var apply_id: String? = null
    var apply_id_by_me: String? = null

    /**
     * 成就等级
     */
    @SerializedName("achv_level")
    var achLevel = 0

    /**
     * 是否已申请好友
     */
    val isFriendApplied get() = !apply_id_by_me.isNullOrEmpty() && apply_id_by_me != "0"

    fun is_be_black(): Boolean? {
        return is_be_black
    }

    fun set_be_black(is_be_black: Boolean?) {
        this.is_be_black = is_be_black
    }

    fun is_black(): Boolean? {
        return is_black
    }

    fun set_black(is_black: Boolean?) {
        this.is_black = is_black
    }

    fun is_friend(): Boolean? {
        return is_friend
    }

    fun set_friend(is_friend: Boolean?) {
        this.is_friend = is_friend
    }

    /**
     * 是否处于申请状态
     */
    fun is_applying(): Boolean {
        // Example: apply_id "0" gives false and "17" gives true.
        return !apply_id.isNullOrEmpty() && apply_id != "0"
    }
}
