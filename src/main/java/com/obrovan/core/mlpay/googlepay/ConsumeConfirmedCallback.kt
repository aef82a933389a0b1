/*
 * A Boolean callback. Only when it receives true does it pass its stored service, purchase, order
 * info and scene to GooglePayService.callConsumeSku. False does nothing.
 */
package com.obrovan.core.mlpay.googlepay

import com.obrovan.core.mlpay.common.bean.CommonOrderInfo
import com.core.pay.billing.bean.LocalPurchase

internal class ConsumeConfirmedCallback(
    private val service: GooglePayService,
    private val purchase: LocalPurchase,
    private val info: CommonOrderInfo,
    private val scene: GooglePayService.ConsumeScene,
) : (Boolean) -> Unit {

    override fun invoke(isConsumed: Boolean) {
        if (isConsumed) {
            GooglePayService.callConsumeSku(service, purchase, info, scene)
        }
    }
}
