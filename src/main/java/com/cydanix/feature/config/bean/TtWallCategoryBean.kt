/*
 * Holds one wall category's display fields plus a selected flag, and can duplicate itself.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class TtWallCategoryBean :BaseBean(){
    var id:Int?=null
    var name:String?=null
    var logo:String?=null
    var p_type:Int?=null
    var font:String?=null
    var background:String?=null
    var selected:Boolean? = false

    /**
     * Copies every field but selected, so the copy starts with selected at its default false.
     */
    fun copy():TtWallCategoryBean{
        var bean = TtWallCategoryBean()
        bean.id = id
        bean.name = name
        bean.logo = logo
        bean.p_type = p_type
        bean.font = font
        bean.background = background
        return bean
    }

}
