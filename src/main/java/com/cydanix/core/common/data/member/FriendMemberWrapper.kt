/*
 * Adds an optional achievement to MemberPetWrapper; Keep stops code shrinking from removing or
 * renaming the class.
 */
package com.cydanix.core.common.data.member

import androidx.annotation.Keep

@Keep
class FriendMemberWrapper : MemberPetWrapper() {
    var achievement: AchievementBean? = null
}
