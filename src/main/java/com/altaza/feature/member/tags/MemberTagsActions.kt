/*
 * Lets a view trigger tag loading and the saving of chosen tags.
 */
package com.altaza.feature.member.tags

import com.altaza.feature.member.tags.bean.UserTag

/**
 * @description: 我的标签Action
 */
interface MemberTagsActions {
    fun submit(tags: List<UserTag>, isToast: Boolean?)
    fun loadMeowTagsData()
}
