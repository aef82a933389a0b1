/*
 * Result of a billing payment, with a trade number, a product id and integer status flags.
 */
package com.core.pay.billing.bean

import com.torrato.core.common.bean.BaseBean

class BillingPayResult : BaseBean() {
    var out_trade_no: String? = null
    var google_pay_id: String? = null
    var purchaseState: Int? = null
    var product_id: String? = null
    /**
     * These fields stay null until they are set, so callers must check for null before reading
     * them.
     */
    var is_owner: Int? = null
    var pay_success: Int? = null
}
