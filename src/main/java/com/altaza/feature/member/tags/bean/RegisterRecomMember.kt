/*
 * Holds a recommended member's profile text, avatar and tag list.
 */
package com.altaza.feature.member.tags.bean

import com.torrato.core.common.bean.BaseBean

class RegisterRecomMember : BaseBean() {

    var user_id: String? = ""
    var avatar_url: String? = ""
    var sex: Int? = null
    var nickname: String? = ""
    var saying: String? = null
    var tags: List<UserTag>? = null

    /**
     * A null sex yields false, not male.
     */
    fun isMale(): Boolean {
        return sex == 0
    }
}
