/*
 * Data holder for a risk warning: title, body, two button labels and an enabled flag that defaults
 * to true.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean

class RiskHint : BaseBean() {
    var risk_msg_id: String? = null
    var title: String? = null
    var content: String? = null
    var enable: Boolean = true
    var fine_button_text: String? = null
    var blacklist_button_text: String? = null
}
