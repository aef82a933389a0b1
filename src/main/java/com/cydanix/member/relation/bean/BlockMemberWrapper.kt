/*
 * Wraps a single BlockMember; the adapter skips rows whose member is null.
 */
package com.cydanix.member.relation.bean

import com.torrato.core.common.bean.BaseBean

class BlockMemberWrapper : BaseBean() {
    var member: BlockMember? = null
}
