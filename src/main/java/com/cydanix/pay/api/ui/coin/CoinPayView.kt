package com.cydanix.pay.api.ui.coin

import android.app.Activity
import com.cydanix.pay.api.analysus.PaySkuEvent
import com.cydanix.pay.api.bean.ProductWrapper

interface CoinPayView {

    val activity: Activity?

    val skuName: PaySkuEvent

    fun showLoading(msg: String? = null)

    fun hideLoading()

    /**
     * Empty defaults make these optional for implementers; showProductList and onPaySuccess must
     * be implemented.
     */
    fun closeDialog() {}

    fun refreshData() {}

    fun showProductList(data: ProductWrapper)

    fun showReload() {}

    fun onPaySuccess()

}
