/*
 * Holds a login result as mutable properties on top of BaseBean, plus string constants naming the
 * supported login types.
 */
package com.torrato.login.common.bean

import com.torrato.core.common.bean.BaseBean

class LoginBean : BaseBean() {
    var action: String? = null
    var auth_id: String? = null
    var avatar: String? = null
    var birthday: String? = null
    var female_default_name: String? = null
    var id: String? = null
    var iso_code: String? = null
    var male_default_name: String? = null
    var member_id: String? = null

    var nickname: String? = null
    /**
     * Unlike the other fields, pet_id is a non-null Int that reads as 0 until it is assigned.
     */
    var pet_id: Int = 0
    var sex: Int? = null
    var token: String? = null
    var type: String? = null

    companion object {
        const val TYPE_FACEBOOK = "FACEBOOK"
        const val TYPE_PHONE = "PHONE"
        const val TYPE_TIKTOK = "TIKTOK"
        const val TYPE_TWITTER = "TWITTER"
    }
}
