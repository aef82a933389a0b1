/*
 * A callback that, when isTry is false and the service holds a non-empty productIds list, runs
 * querySkuList again for those ids.
 */
package com.obrovan.core.mlpay.googlepay

internal class RetryPendingOnDisconnect(
    private val isTry: Boolean,
    private val service: GooglePayService,
) : (Boolean) -> Unit {

    override fun invoke(isConnected: Boolean) {
        if (!isTry && service.productIds.orEmpty().isNotEmpty()) {
            val productIds = service.productIds
            if (productIds != null) {
                GooglePayService.querySkuList(service, productIds)
            }
        }
    }
}
