/*
 * Holds a single boolean switch, which stays false unless it is set.
 */
package com.cydanix.feature.config.bean

import com.torrato.mvvm.BaseModel

class DoubleMatchConfigBean : BaseModel(0) {
    /*
     是否开启，默认关闭（false）
     */
    var test_switch = false
}
