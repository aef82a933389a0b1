package app.pay.view

import com.core.pay.billing.bean.BillingPayResult
import com.core.pay.billing.bean.BillingProduct
import com.core.pay.billing.bean.LocalPurchase
import com.cydanix.pay.api.bean.Product

interface BillingView {

    /**
     * Both arguments are optional, and waitingTime may be null.
     */
    fun init(type: String = "default", waitingTime: Int? = 0)

    fun release()

    /**
     * Null is accepted, distinct from the default true.
     */
    fun onResume(canQuery: Boolean? = true)

    fun onPause()

    /**
     * The outcome arrives through callback rather than a return value, and position may be null.
     */
    fun consumePurchase(purchase: LocalPurchase, product: BillingProduct, type: Int, position: Int?, callback: (Boolean, Int?, BillingPayResult) -> Unit)

    fun verifyPurchase(orderId: String, callback: (Boolean) -> Unit)

    fun showProduct(products: Product)

    /**
     * Connects the store; once it answers, unfinished purchases are reported and the view reloads.
     */
    fun start()

    /**
     * Loads the products again (the view's retry and refresh).
     */
    fun verifyPurchase()


}
