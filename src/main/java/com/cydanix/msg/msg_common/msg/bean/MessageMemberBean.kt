/*
 * Stores a chat participant as a row of the Room table member and converts it to the shared Member
 * model; fields marked Ignore stay in memory only and are not written to the table.
 */
package com.cydanix.msg.msg_common.msg.bean

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberStateExtModel

@Entity(tableName = "member")
class MessageMemberBean() : BaseBean() {
    @PrimaryKey
    var id: String = ""//用户id
    var age: Int = 0//年龄
    var nick_name: String? = null//昵称
    var avatar_url: String? = null//头像url
    var member_id: Int = -1 //用户id
    var sex: Int = -1 //性别
    var online: Int = 0 //在线状态
    var icon_status: IconStatus? = null
    @Ignore
    var activeRecent: Boolean? = null
    var avatar_open: Boolean? = null
    @Ignore
    var stateInfo: MemberStateExtModel? = null


    /**
     * member_id is turned into text, so the default -1 becomes "-1", and avatar_url fills both
     * avatar slots; online, icon_status and the ignored fields are not carried over.
     */
    fun toMember(): Member {
        val member = Member()
        member.id = id
        member.member_id = member_id.toString()
        member.nickname = nick_name
        member.sex = sex
        member.age = age
        member.avatar_url = avatar_url
        member.avatar = avatar_url
        member.avatar_open = avatar_open
        return member
    }
}
