/*
 * Holds an optional icon string and integer type for the pinned recommendation setting.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

/**
 *  置顶推荐配置
 */
class TopRecomCfg :BaseBean() {
    var icon:String?=null
    var type:Int?=null
}
