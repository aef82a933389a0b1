/*
 * Holds one nullable Android-only switch, null until assigned.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class ABTakeVideo : BaseBean() {
    var is_switch_on_android: Boolean? = null
}
