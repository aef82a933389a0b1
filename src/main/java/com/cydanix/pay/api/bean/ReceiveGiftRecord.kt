/*
 * One received-gift entry; cost_type and amount start at 0, while created_timestamp starts null.
 */
package com.cydanix.pay.api.bean

import com.torrato.core.common.bean.BaseBean

class ReceiveGiftRecord : BaseBean() {
    var desc: String? = null
    var cost_type : Int? = 0
	var amount : Int? = 0
    var created_timestamp: Long? = null
}
