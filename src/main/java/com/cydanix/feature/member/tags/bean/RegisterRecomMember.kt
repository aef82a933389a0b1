/*
 * Holds one recommended member's avatar, nickname, saying, id, sex and tags, and sex selects the
 * row's gendered styling.
 */
package com.cydanix.feature.member.tags.bean

import lib.common.core.app.bean.BaseBean

class RegisterRecomMember : BaseBean() {
    var avatar_url: String? = null
    var nickname: String? = null
    var saying: String? = null
    var user_id: String? = null
    var sex: Int? = null
    var tags: MutableList<UserTag>? = null

    // sex 0 means male
    fun isMale(): Boolean {
        return sex == 0
    }
}
