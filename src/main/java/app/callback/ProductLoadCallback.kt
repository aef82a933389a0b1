/*
 * Reports product loading: a success flag plus products keyed by string, possibly null.
 */
package app.callback

import com.obrovan.core.mlpay.common.bean.BaseProductInfo

/**
 * load product callback
 */
interface ProductLoadCallback {
    fun <T : BaseProductInfo> onLoaded(isSuccess: Boolean, products: Map<String, T>?)
}
