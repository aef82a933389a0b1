/*
 * Holds one relation entry's title, subtitle, optional gift, two optional members, and integer
 * type and status, all defaulted so it builds with no arguments.
 */
package com.cydanix.core.common.data.keepsake

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member

data class ReceiveRelationBean(
    var title: String = "",
    var sub_title: String = "",
    var gift: Gift? = null,
    var member: Member? = null,
    var target: Member? = null,
    var relation_type: Int = 0,
    var status: Int = 0
) :
    BaseBean()
