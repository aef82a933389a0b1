/*
 * Event that carries a non-null FamilyInviteCard together with a Member and a source id, both of
 * which may be null. It extends BasePreferences.
 */
package app.msg.event

import com.cydanix.core.common.data.member.Member
import com.cydanix.msg.msg_common.msg.bean.FamilyInviteCard
import event2.BasePreferences

class FamilyInviteEvent(
    val data: FamilyInviteCard,
    val member: Member?,
    val sourceId: String?
) : BasePreferences()
