package com.cydanix.pay.api.ui.coin

import android.app.Activity
import com.cydanix.pay.api.analysus.PaySkuEvent
import com.cydanix.pay.api.bean.ProductWrapper

interface CoinPayView {

    /** The host activity; a fragment view gets it from Fragment.getActivity. */
    fun getActivity(): Activity?

    val skuName: PaySkuEvent

    fun showLoading(msg: String? = null)

    fun hideLoading()

    /**
     * Empty defaults make these optional for implementers; showProductList must be implemented.
     */
    fun closeDialog() {}

    fun refreshData() {}

    fun showProductList(data: ProductWrapper?)

    fun showReload() {}

    fun showCustomer() {}

    fun onPaySuccess() {}

}
