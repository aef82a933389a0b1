/*
 * Mutable holder for profile data built on BaseBean; every field stays null, or -1 for viewType,
 * until assigned.
 */
package com.torrato.profile.bean

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.Picture

class ProfileBean : BaseBean() {
    var member: Member? = null
    var pictures: ArrayList<Picture>? = null
    var conversation_id: String? = null
    var viewType: Int = -1
}
