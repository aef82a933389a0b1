/*
 * Pairs a Member with its MemberRelation; either may be null.
 */
package model

import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberRelation

class MemberWithRelation {
    var member: Member? = null
    var relation: MemberRelation? = null
}
