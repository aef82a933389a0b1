/*
 * Cache record pairing a member state with its elapsedRealtime stamp.
 */
package app.member.status

import com.cydanix.core.common.data.member.MemberStateExtModel

data class MemberStatusEntry(
    var timestamp: Long?,
    var member: MemberStateExtModel?
)
