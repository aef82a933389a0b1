/*
 * Screen contract the product presenter relies on for error tracking, activity checks and showing
 * products.
 */
package com.cydanix.pay.api.ui.rose

import android.app.Activity
import com.cydanix.pay.api.analysus.PaySkuEvent
import com.cydanix.pay.api.bean.ProductWrapper

interface BuyRoseView {
    val skuName: PaySkuEvent?
    fun getActivity(): Activity?
    fun showProductList(wrapper: ProductWrapper?)
}
