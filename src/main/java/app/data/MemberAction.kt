/*
 * Mutable BasePreferences pairing an index, an optional Member and a boolean flag.
 */
package app.data

import com.cydanix.core.common.data.member.Member
import event2.BasePreferences

class MemberAction(
    var index: Int,
    var member: Member?,
    var flag: Boolean,
) : BasePreferences()
