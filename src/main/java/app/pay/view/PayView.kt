/*
 * Payment screen callbacks for products, loading state, its Activity and its SKU name; the
 * success, reload, refresh and close hooks default to no-ops.
 */
package app.pay.view

import app.module.pay.ui.sku.SkuNameType
import android.app.Activity
import com.cydanix.pay.api.bean.ProductWrapper

interface PayView {
    fun hideLoading()
    fun showProductList(product: ProductWrapper)
    fun getActivity(): Activity?
    fun onPaySuccess() {}
    fun showLoading(msg: String? = null)
    fun showReload() {}
    fun refreshData() {}
    fun getSkuName(): SkuNameType
    fun closeDialog() {}
}
