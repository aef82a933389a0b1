/*
 * Holds one square chat message: its sender and its text, both nullable.
 */
package com.altaza.square.chat.bean

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Member

class SquareChatBean : BaseBean() {
    var member: Member? = null //发送消息的人对象
    var content: String? = null //发送消息内容
}
