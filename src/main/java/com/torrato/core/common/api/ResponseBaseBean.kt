package com.torrato.core.common.api

import com.torrato.core.common.bean.BaseBean

/**
 * Generic response of code, error and typed data. isSuccess is true only when code is 0, which is
 * also its default.
 */
open class ResponseBaseBean<T> : BaseBean() {

    var code: Int = 0

    var error: String? = null

    var data: T? = null

    fun isSuccess(): Boolean {
        return code == 0
    }

}
