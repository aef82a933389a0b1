/*
 * Holds a single nullable on/off switch that starts out null.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class ABGiftRelationBlindSwitch : BaseBean() {
    var is_switch_on: Boolean? = null
}
