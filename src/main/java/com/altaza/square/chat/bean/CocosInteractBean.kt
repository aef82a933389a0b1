/*
 * Holds one chat exchange: a type code from the TYPE constants, an optional chat entry, and a room
 * status matching the STATUS constants.
 */
package com.altaza.square.chat.bean

import com.torrato.core.common.bean.BaseBean

class CocosInteractBean : BaseBean() {
    companion object{
        const val TYPE_CHAT_LIST = 0
        const val TYPE_OPEN_CHAT_PANEL = 1
        const val TYPE_INSERT_CHAT = 2

        const val STATUS_OPEN = 0 //列表状态：开放
        const val STATUS_CLOSED = 1 //列表状态：关闭
    }


    //参数类型
    var type: Int = 0
    //传递内容
    var item: SquareChatBean? = null
    //房间是否关闭（0-开放，1-关闭）
    var isOpen:Int = 0
}
