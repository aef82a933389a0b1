package com.cydanix.pay.api.ui.coin

import com.core.pay.billing.bean.BillingPayResult
import com.core.pay.billing.bean.BillingProduct
import com.core.pay.billing.bean.LocalPurchase
import com.cydanix.pay.api.bean.Product

interface CoinPayPresenter {

    /**
     * The callback receives a success flag, a code and the billing result.
     */
    fun startPurchase(
        purchase: LocalPurchase?,
        billingProduct: BillingProduct,
        verify_flag: Int,
        responseCode: Int?,
        onResult: (status: Boolean, errorCode: Int, billingProduct: BillingPayResult?) -> Unit
    )

    fun selectProduct(product: Product)

    /**
     * Defaults apply when callers omit arguments: category "default", sku type 0.
     */
    fun init(category: String? = "default", sku_type: Int? = 0)

    fun verifyOrder(googleId: String, onResult: (status: Boolean) -> Unit)

    fun restorePurchases()

    fun onResume(fromNotification: Boolean? = true)

    fun release()
}
