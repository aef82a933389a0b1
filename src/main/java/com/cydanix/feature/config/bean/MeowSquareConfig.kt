/*
 * Holds square settings: any nonzero enable, negative values included, counts as on, and timeout
 * defaults to 30.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

/**
 * 广场
 */
class MeowSquareConfig : BaseBean() {

    /**
     * 是否开启
     */
    var enable = 1

    /**
     * 倒计时
     */
    var timeout = 30L

    /**
     * 是否开启
     */
    fun isEnable(): Boolean {
        return enable != 0
    }
}
