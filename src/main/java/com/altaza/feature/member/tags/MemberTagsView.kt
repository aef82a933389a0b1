/*
 * Screen operations the presenter calls: showing messages, leaving with the chosen tags, showing
 * loaded groups, and two loading indicators.
 */
package com.altaza.feature.member.tags

import com.altaza.feature.member.tags.bean.UserTag
import com.altaza.feature.member.tags.bean.UserTagGroup

/**
 * @description: 我的标签View
 */
interface MemberTagsView {
    fun showMsg(msg: String)

    fun exit(tags: List<UserTag>)

    fun loadTags(tags: List<UserTagGroup>)

    fun setContentLoading(isLoading: Boolean)

    fun setSubmitLoading(isLoading: Boolean)
}
