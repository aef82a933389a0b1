/*
 * Hint text with one wording for the member and one for the target; getHintContent picks one by
 * comparing ids.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean

import text.utils.StringUtils

/**
 * des  :提示文字
 */
class Hint : BaseBean() {
    var member_content: String? = null
    var target_content: String? = null
    var show_type: Int = 0

    /**
     * Returns an empty string when StringUtils.isNullLiteral(bussinessUuid) is true. Otherwise it
     * returns member_content when bussinessUuid equals memberId, else target_content, and either
     * may be null.
     */
    fun getHintContent(bussinessUuid: String?, memberId: String): String? {
        if (StringUtils.isNullLiteral(bussinessUuid)) {
            return ""
        } else {
            return if (bussinessUuid == memberId) {
                member_content
            } else {
                target_content
            }
        }

    }

}
