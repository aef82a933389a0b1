/*
 * Carries a single nullable can_see flag, left null until assigned.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean

class ShowGiftDialogBean : BaseBean() {
    var can_see: Boolean? = null
}
