/*
 * Contract for choosing a pay service from an activity and a pay-type string.
 */
package app.pay2

import android.app.Activity
import payment.PayService

interface PayServiceProvider {
    fun getPayService(activity: Activity?, payType: String?, callback: ((Boolean) -> Unit)? = null): PayService?
}
