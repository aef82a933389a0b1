package com.torrato.core.common.event.moment

import androidx.annotation.Keep
import com.torrato.core.common.bean.BaseBean

/**
 * Serializable, JSON-printable payload carrying a title, a body and an avatar URL.
 */
@Keep
data class PushInAppData(
    var title: String?,
    var body: String?,
    var avatar_url: String?
) : BaseBean()
