/*
 * A connection callback that restarts the pay flow through GooglePayService.callPay with the
 * stored activity and order info when it receives true. False drops the attempt.
 */
package com.obrovan.core.mlpay.googlepay

import android.app.Activity
import com.obrovan.core.mlpay.common.bean.CommonOrderInfo

internal class PayRetryCallback(
    private val service: GooglePayService,
    private val activity: Activity,
    private val payInfo: CommonOrderInfo,
) : (Boolean) -> Unit {

    override fun invoke(isConnected: Boolean) {
        if (isConnected) {
            GooglePayService.callPay(service, activity, payInfo)
        }
    }
}
