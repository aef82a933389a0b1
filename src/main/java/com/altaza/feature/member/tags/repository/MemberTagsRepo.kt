/*
 * Callback contract to load tag groups and submit chosen tags, each reporting success, code,
 * message and payload.
 */
package com.altaza.feature.member.tags.repository

import com.altaza.feature.member.tags.bean.UserTag
import com.altaza.feature.member.tags.bean.UserTagGroup

interface MemberTagsRepo {

    fun submit(tags: List<UserTag>, cb: (Boolean, Int?, String, Any?) -> Unit)

    fun getMeowTags(cb: (Boolean, Int?, String, List<UserTagGroup>) -> Unit)
}
