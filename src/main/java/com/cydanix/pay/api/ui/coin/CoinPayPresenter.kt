package com.cydanix.pay.api.ui.coin

import com.core.pay.billing.bean.BillingPayResult
import com.core.pay.billing.bean.BillingProduct
import com.core.pay.billing.bean.LocalPurchase
import com.cydanix.pay.api.bean.Product

interface CoinPayPresenter {

    /**
     * The callback receives a success flag, an optional code and the billing result.
     */
    fun startPurchase(
        purchase: LocalPurchase,
        product: BillingProduct,
        contentType: Int,
        parentContentType: Int?,
        callback: (Boolean, Int?, BillingPayResult) -> Unit
    )

    fun selectProduct(product: Product)

    /**
     * Defaults apply when callers omit arguments: point type "default", content type 0.
     */
    fun init(pointType: String = "default", contentType: Int? = 0)

    fun verifyOrder(tag: String, callback: (Boolean) -> Unit)

    fun restorePurchases()

    fun onResume(reload: Boolean? = true)

    fun release()
}
