/*
 * Holds one complex-game switch, sud_switch, off by default.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class SudConfigBean : BaseBean(){
    //是否打开复杂游戏
    var sud_switch = false
}
