/*
 * Turns the billing client's connection callbacks into one Boolean callback. A setup result with
 * response code 0 reports true. Any other setup code, or a service disconnect, reports false. Each
 * case also writes a debug log line.
 */
package com.obrovan.core.mlpay.googlepay

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

internal class BillingConnectionListener(
    private val onResult: (Boolean) -> Unit,
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == 0) {
            GooglePayLogger.logger.d(
                GooglePayService.TAG,
                "retryBillingServiceConnection :: onBillingSetupFinished success"
            )
            onResult(true)
        } else {
            onResult(false)
            GooglePayLogger.logger.d(
                GooglePayService.TAG,
                "retryBillingServiceConnection :: onBillingSetupFinished error result = ${billingResult.responseCode}"
            )
        }
    }

    /**
     * After a successful setup, a later disconnect calls onResult again with false, so the
     * callback can fire more than once.
     */
    override fun onBillingServiceDisconnected() {
        GooglePayLogger.logger.d(
            GooglePayService.TAG,
            "retryBillingServiceConnection :: onBillingServiceDisconnected"
        )
        onResult(false)
    }
}
