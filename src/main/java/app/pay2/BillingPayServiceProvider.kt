/*
 * Returns a billing SDK pay service only when the pay type equals the Google billing key. Any
 * other type, including null, gives null.
 */
package app.pay2

import android.app.Activity
import com.core.pay.billing.BillingSdkPayService
import com.core.pay.billing.bean.PayType
import payment.PayService

class BillingPayServiceProvider : PayServiceProvider {
    override fun getPayService(activity: Activity?, payType: String?, callback: ((Boolean) -> Unit)?): PayService? {
        return when (payType) {
            PayType.GOOGLEBILLING.key -> BillingSdkPayService(activity)
            else -> null
        }
    }
}
