/*
 * Holds one deal record: its three String fields start null, while its four Int fields start at 0
 * but can still be set to null.
 */
package com.cydanix.pay.api.bean

import com.torrato.core.common.bean.BaseBean

class DealRecord : BaseBean() {
    var created_at: String? = null
    var desc: String? = null
    var out_trade_no: String? = null
    var result_code: Int? = 0
    var total_fee: Int? = 0
    var sku_count: Int? = 0
	var digitized_state:Int? = 0
}
