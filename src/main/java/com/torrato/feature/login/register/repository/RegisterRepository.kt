/*
 * Defines the registration operations, each giving its result through a callback rather than a
 * return value; every callback but loadDefaults starts with a Boolean, while loadDefaults hands
 * back a nullable RegResBean.
 */
package com.torrato.feature.login.register.repository

import com.altaza.feature.member.tags.bean.UserTag
import com.torrato.feature.login.register.bean.RegResBean
import com.cydanix.core.common.data.member.Member

/**
 *    注册数据仓库接口
 */
interface RegisterRepository {
    fun register(
        authId: String,
        sex: Int,
        nickname: String,
        age: Int,
        birthday: String,
        callback: (Boolean, String, Member?) -> Unit
    )
    fun checkNickname(nickname: String, callback: (Boolean, String) -> Unit)
    fun loadDefaults(callback: (RegResBean?) -> Unit)
    fun saveTags(tags: List<UserTag>, callback: (Boolean, Int, String, Any?) -> Unit)
    fun checkInviteCode(code: String, callback: (Boolean) -> Unit)
    fun bindInviteCode(code: String, callback: (Boolean, String) -> Unit)
}
