/*
 * Copies a member's id, pet type and pet_id into a flat bean; when the member has no pet, type and
 * pet_id stay 0.
 */
package com.altaza.cocos.bean

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Member

class MemberPetBean constructor() : BaseBean() {
    constructor(member: Member) : this() {
        uuid = member.id
        type = member.pet?.type ?: 0
        pet_id = member.pet?.pet_id ?: 0
    }

    /**
     * 玩家id
     */
    var uuid: String? = null

    /**
     * 宠物虚拟类型
     */
    var type: Int = 0

    /**
     * 宠物种类
     */
    var pet_id: Int = 0
}
