/*
 * Holds one time option as a nullable Long timeMills, null by default.
 */
package com.cydanix.pay.api.bean

import com.torrato.core.common.bean.BaseBean

/**
 * 时间选项
 */
class DateItem : BaseBean(){
    var timeMills: Long? = null
}
