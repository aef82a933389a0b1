/*
 * Local purchase record holding an order id, a sku, a token, an acknowledgement flag and a state,
 * all nullable.
 */
package com.core.pay.billing.bean

import com.torrato.core.common.bean.BaseBean

class LocalPurchase:BaseBean() {
    var orderId: String? = null
    var sku: String? = null

    var isAcknowledged: Boolean? = null
    var state: LocalPurchaseState? = null

    var token: String? = null

    /**
     * Three states are defined, and a null state field means no state was set.
     */
    enum class LocalPurchaseState {
        UNSPECIFIED_STATE,  // 未指定状态
        PENDING,
        PURCHASED
    }
}
