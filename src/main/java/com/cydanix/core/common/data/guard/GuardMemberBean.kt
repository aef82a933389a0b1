/*
 * Profile of a guard member: ids, nickname, avatar, birthday, age, review statuses and a room
 * token. Each string defaults to empty and each Int to 0, so an unset field reads as empty or
 * zero, never null.
 */
package com.cydanix.core.common.data.guard

import com.torrato.core.common.bean.BaseBean

class GuardMemberBean : BaseBean() {
    var id: String = ""
    var member_id: String = ""
    var age: Int = 0
    var created_at: Long = 0
    var nickname: String = ""
    var birthday: String = ""
    var application_id: Int = 0
    var avatar: String = ""
    var channel_id: Int = 0
    var status: Int = 0
    var constellation: String = ""
    var unique_id: String = ""
    var token: String = ""                   // 成员加房token
    var age_str: String = ""
    var invite_code: String = ""
    var nickname_status: Int = 0
    var avatar_status: Int = 0
    /**
     * The default of 0 is the do-not-show state in the mapping noted on this line.
     */
    var pledge_status: Int = 0    // 守护审核状态(crm已审核/未审核) 0不展示1审核中2已删除3审核通过
}
