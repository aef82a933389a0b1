/*
 * Holds one nullable switch for emoji interaction, null until set.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class ABEmojiInteract : BaseBean() {
    var is_switch_on: Boolean? = null
}
