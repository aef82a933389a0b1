package com.cydanix.feature.member.delete.bean

import com.torrato.core.common.bean.BaseBean

/**
 * 手机号校验结果
 */
data class PhoneValidateResponse(
    var msg: String? = null,
    var result: String? = null
): BaseBean()
