/*
 * Carries account fields, including auth code and token, as nullable strings on BaseBean, each
 * null until set.
 */
package com.torrato.login.common.bean

import com.torrato.core.common.bean.BaseBean

class SdkAccountInfo : BaseBean() {
    var id: String? = null
    var nickname: String? = null
    var authCode: String? = null
    var avatar: String? = null
    var gender: String? = null
    var birthday: String? = null
    var token: String? = null
}
