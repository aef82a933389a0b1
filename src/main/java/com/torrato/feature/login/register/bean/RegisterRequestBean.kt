/*
 * Accumulates registration fields across wizard steps, with step tracking progress toward all_step
 * and copy giving a separate instance with the same values.
 */
package com.torrato.feature.login.register.bean

import com.torrato.core.common.bean.BaseBean

/**
 *    注册流程共享数据模型
 */
class RegisterRequestBean : BaseBean() {
    var type: String = ""
    var auth_id: String? = null
    var nickname: String? = null
    var sex: Int? = null
    var birthday: String? = null
    var constellation: String? = null
    var age: Int? = null
    var avatar: String? = null

    /**
     * Starts at 1, so with all_step at 3 the first screen reads as step 1 of 3.
     */
    var step: Int = 1 // 向导进度
    val all_step: Int = 3 // 向导总步数

    /**
     * Age is copied along with the other fields; all_step stays 3 as a constant.
     */
    fun copy(): RegisterRequestBean {
        // Assigning each var onto a fresh instance lets callers change the copy's step or fields
        // without touching this bean.
        return RegisterRequestBean().also {
            it.type = type
            it.auth_id = auth_id
            it.nickname = nickname
            it.sex = sex
            it.birthday = birthday
            it.constellation = constellation
            it.age = age
            it.avatar = avatar
            it.step = step
        }
    }
}
