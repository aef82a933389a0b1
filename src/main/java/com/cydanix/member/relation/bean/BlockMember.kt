/*
 * Holds one listed member's display fields and a transient block flag defaulting to true.
 */
package com.cydanix.member.relation.bean

import com.torrato.core.common.bean.BaseBean

class BlockMember: BaseBean() {
    var avatar_url: String? = null
    var id: String? = null
    var nickname: String? = null
    var online: Int = 0
    var time: String? = null
    @Transient
    var is_black: Boolean = true
}
