package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

/**
 * Description:    登录类型
 */
class LoginTypeBean : BaseBean() {

    /**
     * 类型
     */
    var type: Int = 0

    /**
     * icon
     */
    var icon: String? = null

    /**
     * 名称
     */
    var name: String? = null
}
