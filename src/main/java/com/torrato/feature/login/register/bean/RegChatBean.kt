/*
 * Holds chat setup values: mode defaults to 0, room_type to 20001, both ids unset.
 */
package com.torrato.feature.login.register.bean

import com.torrato.core.common.bean.BaseBean

class RegChatBean : BaseBean() {
    var mode: Int = 0
    var room_type: Int = 20001
    var chat_id: String? = null
    var room_id: Int? = null
}
