/*
 * Base order bean carrying only the nullable out trade number.
 */
package com.core.pay.billing.bean

import com.torrato.core.common.bean.BaseBean

open class OrderInfo : BaseBean() {
    var out_trade_no: String? = null
}
