/*
 * Billing product that adds an id, a display price, a currency and an amount in micros to the
 * order's trade number.
 */
package com.core.pay.billing.bean

class BillingProduct : OrderInfo() {
    var product_id: String? = null
    var price: String? = null
    var price_currency_code: String? = null
    var price_amount_micros: Long? = null
}
