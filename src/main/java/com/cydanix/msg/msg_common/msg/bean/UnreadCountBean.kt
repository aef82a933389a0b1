/*
 * Holds one unread counter, which starts at zero when never assigned.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean

class UnreadCountBean : BaseBean() {
    var unread_count: Int = 0
}
