package com.torrato.login.captcha.bean

import app.kit.core.base.bean.BaseBean

/**
 * Both fields default to null, so an empty response gives null msg and result.
 */
data class PhoneValidateResponse(
    var msg: String? = null,
    var result: String? = null
) : BaseBean()
