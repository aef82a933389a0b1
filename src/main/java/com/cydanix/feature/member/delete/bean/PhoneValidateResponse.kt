package com.cydanix.feature.member.delete.bean

import base.core.common.lib.bean.BaseBean

/**
 * 手机号校验结果
 */
data class PhoneValidateResponse(
    var msg: String? = null,
    var result: String? = null
): BaseBean()
