/*
 * Carries a badge count, a type string and a dot flag; the secondary constructor fills all three,
 * leaving the dot off unless it is given.
 */
package com.altaza.cocos.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class CocosBadgeBean constructor() : BaseBean() {
    constructor(count: Int, type: String, isShowDot: Boolean = false): this() {
        this.count = count
        this.type = type
        this.isShowDot = isShowDot
    }

    companion object {
        const val TYPE_MESSAGE = "message" // 消息页
        const val TYPE_PET_MESSAGE = "petmessage" // 宠物消息页
    }

    var count = 0 // 0:代表没有
    var type = ""
    @SerializedName(value = "is_show_dot")
    var isShowDot = false
}
