/*
 * Data class carrying a nullable message and result, both null by default.
 */
package com.torrato.login.captcha.bean

import com.torrato.core.common.bean.BaseBean

data class PhoneValidateResponse(
    var msg: String? = null,
    var result: String? = null
) : BaseBean()
