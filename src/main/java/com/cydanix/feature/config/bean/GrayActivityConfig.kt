/*
 * Holds one nullable tab gray-release switch, defaulting to false.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class GrayActivityConfig : BaseBean() {
    var tt_tab_gray_switch:Boolean? = false //tab灰度开关
}
