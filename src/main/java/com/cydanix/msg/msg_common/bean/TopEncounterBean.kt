/*
 * Summarises a member profile with its ids, name, avatar, age text and tags.
 */
package com.cydanix.msg.msg_common.bean

import com.torrato.core.common.bean.BaseBean

class TopEncounterBean : BaseBean() {
    var id: String? = null
    var member_id: String? = null
    var nickname: String? = null
    var avatar_url: String? = null
    var sex : Int? = null
    var age_str: String? = null
    var tags: List<String>? = null

    /**
     * Returns true only when sex is exactly 0, so a null sex or any other value gives false.
     */
    fun isMale():Boolean{
        return sex != null && sex == 0
    }

}
