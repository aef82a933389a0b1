/*
 * Each call answers through its callback lambda rather than a return value. The callback's Boolean
 * comes with nullable codes, data and messages, so each of those may be absent.
 */
package com.obrovan.core.mlpay.googlepay.repository

import app.callback.EventListener2
import com.obrovan.core.mlpay.common.bean.CommonOrderInfo
import com.obrovan.core.mlpay.googlepay.bean.GoogleBillingPayResult
import com.core.pay.billing.bean.LocalPurchase

/**
 * The pay server calls of the Google Play path: create an order, report a purchase, confirm a
 * consume, and send a log line.
 */
interface GooglePayRepository {

    fun setMlPayExCallBack(mlPayExCallBack: EventListener2)

    /**
     * The three price arguments match GooglePayProductInfo's price string, micros amount and
     * currency code.
     */
    fun billingPay(
        productId: String?,
        payPrice: String?,
        priceAmountMicros: Long?,
        priceCurrencyCode: String?,
        scene: String?,
        extra: String?,
        cb: (Boolean, code: Int?, CommonOrderInfo?, errorMsg: String?) -> Unit
    )

    fun upPayResult(
        desc: String?,
        purchase: LocalPurchase?,
        billingProduct: CommonOrderInfo,
        retry: Int,
        resultCode: Int?,
        cb: (Boolean, errorCode: Int?, GoogleBillingPayResult?) -> Unit
    )

    /**
     * The outcome comes back only as a Boolean, with the purchase identified by its googleId
     * string.
     */
    fun payConsume(googleId: String, cb: (isConsume: Boolean) -> Unit)

    fun reportLog(type: String, log: String)
}
