/*
 * Builds a Member from a ConversationBean, copying profile fields from its user and the pet
 * converted by toPet; a null bean or user still yields a Member, with sex -1 and age 0.
 */
package com.cydanix.msg.msg_api.utils

import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.Pet
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MessageMemberBean

object  ConversationMemberMapper {
  fun toMember(bean: ConversationBean?): Member {
    val pet: Pet? = bean?.pet?.toPet()
    val userBean: MessageMemberBean? = bean?.user
    val member = Member().apply {
      nickname = userBean?.nick_name
      avatar = userBean?.avatar_url
      sex = userBean?.sex ?: -1
      age = userBean?.age ?: 0
      // With a null user or member_id, Kotlin's nullable toString stores the text "null" here.
      member_id = userBean?.member_id.toString()
      id = userBean?.id
      avatar_open = userBean?.avatar_open
      this.pet = pet
    }
    return member
  }
}
