/*
 * Holds two optional members and a nullable relation_type that starts at -1 rather than null.
 */
package com.cydanix.core.common.data.keepsake

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Member

class RelationBindMsgBean : BaseBean() {
    var member1: Member? = null
    var member2: Member? = null
    var relation_type: Int? = -1
}
