/*
 * Holds one card-creation tag: its type id, tag id, name, icon and new flag, all nullable.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

/**
 *  创建卡牌--标签
 */
class TtCreateCardTag :BaseBean(){
    var tag_type_id: Int? = null

    var tag_id: Int?=null
    var name:String?=null
    var icon:String?=null
    var is_new:Boolean?=null


}
