/*
 * One sent-gift entry; amount starts at 0, while created_timestamp starts null.
 */
package com.cydanix.pay.api.bean

import com.torrato.core.common.bean.BaseBean

class SendGiftRecord : BaseBean() {
    var desc: String? = null
    var amount: Int? = 0
    var created_timestamp: Long? = null
}
