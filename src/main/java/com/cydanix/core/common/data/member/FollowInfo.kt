/*
 * Wraps a nullable list of Member; data class equality compares only that list.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

data class FollowInfo(
    var list: List<Member>? = null
) : BaseBean()
