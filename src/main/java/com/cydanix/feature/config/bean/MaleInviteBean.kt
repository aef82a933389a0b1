/*
 * Carries a nullable invite duration and an integer switch that defaults to zero.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class MaleInviteBean : BaseBean() {
    var duration: Int? = null
    var switch: Int = 0
}
