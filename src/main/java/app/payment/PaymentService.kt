/*
 * Contract for a payment backend: initialize pairs a product query with a ProductLoadCallback, and
 * pay pairs one product with a PaymentCallback for that purchase.
 */
package app.payment

import android.app.Activity
import android.content.Context
import app.callback.EventListener2
import app.callback.PaymentCallback
import app.callback.ProductLoadCallback
import app.network.ProductQuery
import com.obrovan.core.mlpay.common.bean.BaseProductInfo

interface PaymentService {
    fun initialize(context: Context, query: ProductQuery, callback: ProductLoadCallback)

    fun setEventListener(listener: EventListener2)

    fun <T : BaseProductInfo> pay(activity: Activity, product: T, callback: PaymentCallback)

    fun onResume()

    fun release()
}
