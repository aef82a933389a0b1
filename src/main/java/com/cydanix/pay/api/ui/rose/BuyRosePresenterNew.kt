/*
 * Presenter that loads products through GooglePayRepository and passes the result to BuyRoseView.
 * A failed load is retried once. canRetry is only ever set to false, so after the first retry
 * every later failure on this presenter goes straight to error tracking instead of retrying.
 */
package com.cydanix.pay.api.ui.rose

import com.torrato.base.common.utils.CommonUtil
import com.cydanix.pay.api.analysus.PaySensors
import com.cydanix.pay.api.bean.ProductWrapper
import com.cydanix.pay.api.repository.GooglePayRepository

class BuyRosePresenterNew(
    private var view: BuyRoseView?,
    var repository: GooglePayRepository?
) : ProductListPresenter {

    private var canRetry: Boolean = true

    override fun loadProducts(category: String?, skuType: Int?) {
        repository?.listProducts(
            category,
            skuType.toString()
        ) { success, msg, wrapper ->
            if (success) {
                showProducts(wrapper)
            } else if (canRetry) {
                // Retry once before reporting the failure
                canRetry = false
                loadProducts(category,skuType)
            } else {
                // The last argument records whether the failed response still carried a wrapper.
                PaySensors.trackPageError(
                    view?.skuName?.value,
                    view?.skuName?.valueCn,
                    "product_list_interface_error",
                    msg,
                    wrapper != null
                )
            }
        }
    }

    private fun showProducts(wrapper: ProductWrapper?) {
        // Results that arrive after the activity is gone are dropped.
        if (CommonUtil.isActivityAlive(view?.getActivity())) {
            showProductList(wrapper)
        }
    }

    fun showProductList(wrapper: ProductWrapper?) {
        view?.showProductList(wrapper)
    }
}
