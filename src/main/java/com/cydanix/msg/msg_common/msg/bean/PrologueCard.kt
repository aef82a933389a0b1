/*
 * Holds a prologue card's title and its lines, parsed from message content.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean

class PrologueCard : BaseBean() {
    var title_content : String?=null
    var content_list : List<String>?=null
}
