package com.cydanix.feature.config.bean

import com.core.base.data.bean.BaseModel

/**
 * A missing test_switch leaves the feature off.
 */
class DoubleMatchConfigBean : BaseModel() {
    /*
     是否开启，默认关闭（false）
     */
    var test_switch = false
}
