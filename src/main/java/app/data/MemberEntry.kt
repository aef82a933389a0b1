/*
 * Read-only BasePreferences pairing an optional index with an optional Member.
 */
package app.data

import com.cydanix.core.common.data.member.Member
import event2.BasePreferences

class MemberEntry(
    val index: Int?,
    val member: Member?
) : BasePreferences()
