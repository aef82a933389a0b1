/*
 * Holds a pushed square chat message, which Gson reads from the square_msg_data JSON key.
 */
package com.altaza.square.chat.bean

import com.torrato.core.common.bean.BaseBean

import com.google.gson.annotations.SerializedName

class SquarePushMsg : BaseBean() {
    @SerializedName("square_msg_data")
    var squareMsgData: SquareChatBean? = null
}
