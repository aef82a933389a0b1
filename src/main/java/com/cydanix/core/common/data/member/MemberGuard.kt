package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

/**
 * 会员守护人
 */
class MemberGuard : BaseBean() {

    /**
     * 头像链接
     */
    var avatar: String? = null

    /**
     * id
     */
    var id: String? = null

    /**
     * 守护人
     */
    var member_id: Int? = null

    /**
     * 昵称
     */
    var nickname: String? = null

    /**
     * 数量
     */
    var distinct_count: Int? = null

}
