/*
 * Groups tags under a named type with a title color and a maximum selection count.
 */
package com.cydanix.feature.member.tags.bean

import androidx.annotation.Keep

@Keep
data class UserTagGroup(
    var maxSelectCount: Int?,
    var tag_type_id: Int?,
    var tag_type_name: String?,
    var tags: MutableList<UserTag>?,
    var title_color: String?
)
