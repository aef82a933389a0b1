package com.altaza.square.chat.bean

import com.torrato.core.common.bean.BaseBean

import com.google.gson.annotations.SerializedName as OooOOOO_2

/**
 * Push payload whose message is read from the "square_msg_data" field.
 */
class SquarePushMsg : BaseBean() {
    @OooOOOO_2("square_msg_data")
    var squareMsgData: SquareChatBean? = null
}
