/*
 * Carries a single nullable conversation_id, null until a value is set.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean

class CreateConversationBean : BaseBean() {
    var conversation_id: String? = null
}
