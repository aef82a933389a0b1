/*
 * Groups tags under one titled tag type, with a limit on how many may be chosen.
 */
package com.altaza.feature.member.tags.bean

import androidx.annotation.Keep

@Keep
data class UserTagGroup(
    var maxSelectCount: Int?,        // 此标签组最大可选次数
    var tag_type_id: Int?,         // 标签类型id
    var tag_type_name: String?,     // 标签类型名称
    var tags: List<UserTag>?,// 此标签下的子标签集合
    var title_color: String?,     // 标签标题颜色
)
