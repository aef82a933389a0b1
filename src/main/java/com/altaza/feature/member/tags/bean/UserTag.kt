/*
 * One tag with its id, name, color and selection flags; @Keep stops shrinkers renaming it.
 */
package com.altaza.feature.member.tags.bean

import androidx.annotation.Keep

@Keep
data class UserTag(
    var tag_id: Int?,             // 标签id
    var tag_name: String?,        // 标签名称
    var selected: Boolean?,        // 是否选中标签
    var tag_color: String?,        // 标签颜色
    var have: Boolean = false,
)
