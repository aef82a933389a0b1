/*
 * Describes a moment-related message by its type, id, author member and text. The numeric ids
 * default to 0 and the close-friend flag defaults to false.
 */
package com.cydanix.msg.msg_common.bean

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Member

class MomentMsgBean : BaseBean() {

    var type: String? = null
    var id: String? = null
    var user: Member? = null
    var content: String? = null

    var metaId: Int? = 0

    var momentId: Int? = 0

    var isCloseFriend:Boolean? = false
}
