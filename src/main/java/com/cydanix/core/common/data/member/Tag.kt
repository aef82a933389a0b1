/*
 * Describes a selectable profile tag with its display data and several selection flags, and can be
 * subclassed.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

open class Tag : BaseBean() {
    @JvmField
    var id: String? = null
    @JvmField
    var name: String? = null
    @JvmField
    var icon: String? = null
    @JvmField
    var is_same = false                 //判断该标签是否和自己的资料相同
    @JvmField
    var isChecked = false               // 判断标签选中状态
    /**
     * Unlike the other flags, highlighting starts on.
     */
    @JvmField
    var isHighLight = true              // 标签是否高亮
    @JvmField
    var selected: Boolean = false
    @JvmField
    var isNewSelected = false           // 代表是改变后的选择状态

    @JvmField
    var user_defined  = 0               //是否是用户自定义的标签

    @JvmField
    var pid : String? = null
    /**
     * Prints only id, name, is_same and selected, leaving out icon, pid and the other flags.
     */
    override fun toString(): String {
        return "id = $id   name = $name   is_same = $is_same    selected = $selected"
    }
}
