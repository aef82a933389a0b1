/*
 * Holds a user's wealth level and wealth class, both defaulting to 0.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

class WealthInfo : BaseBean() {
    // 财富等级
    var wealth_lv: Int? = 0

    var wealth_class: Int? = 0

}
