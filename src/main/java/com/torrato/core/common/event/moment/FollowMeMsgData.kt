package com.torrato.core.common.event.moment

import androidx.annotation.Keep
import com.torrato.core.common.bean.BaseBean

/**
 * Serializable, JSON-printable payload carrying a user's avatar, id and nickname.
 */
@Keep
data class FollowMeMsgData(
    var avatar_url: String?,
    var user_id: String?,
    var nickname: String?
) : BaseBean()
