/*
 * One tag's id, name, color and selection flags, where have defaults to false.
 */
package com.cydanix.feature.member.tags.bean

import androidx.annotation.Keep

@Keep
data class UserTag(
    var tag_id: Int?,
    var tag_name: String?,
    var selected: Boolean?,
    var tag_color: String?,
    var have: Boolean = false
)
