/*
 * Holds two nullable popup switches, both null until set.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class ABDialogQueue : BaseBean() {
    var assistant_popup_switch: Boolean? = null
    var daily_popup_switch: Boolean? = null
}
