/*
 * Describes one keepsake page action as an integer operation code with its outcome: a success
 * flag, extra text, an optional attached bean and an unlock amount.
 */
package com.cydanix.core.common.data.keepsake

import com.torrato.core.common.bean.BaseBean

data class KeepsakePageOpBean(
    var operation: Int,
    var success: Boolean = false,
    var extra: String = "",
    var extraBean: BaseBean? = null,
    var unLockMoney: Int = 0,
) : BaseBean() {
    /**
     * The operation codes run from 0 to 8, with one constant for each.
     */
    companion object {
        const val OP_INVITE_BECOME_RELATION = 0
        const val OP_SEND_KEEP_SAKE = 1
        const val OP_CHANGE_KEEP_SAKE_DISPLAY = 2
        const val OP_ACCEPT = 3
        const val OP_REJECT = 4
        const val OP_SHOW_RECEIVED = 5
        const val OP_BALANCE_NOT_ENOUGH = 6
        const val OP_NEED_EXPEND_SELF_RELATION_POSITION = 7
        const val OP_NEED_EXPEND_OTHER_RELATION_POSITION = 8
    }
}
