/*
 * Handles the result of a product details query and decides whether to launch the billing flow,
 * retry, or report failure. With code 0 and a non-empty list, it builds flow params from the first
 * product and launches the flow. A failed launch, like any query code other than 0 or -1, goes
 * through a retry counter held on the service; callPay runs again while that counter is at most 2.
 * Code -1 goes to retryOnError instead. When retries run out, the counter resets to 1, the failure
 * goes to payCallback and reportLog, and the paying flag and AppFlags are cleared.
 */
package com.obrovan.core.mlpay.googlepay

import android.app.Activity
import app.state.AppFlags
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.obrovan.core.mlpay.common.bean.BasePayEnum
import com.obrovan.core.mlpay.common.bean.CommonOrderInfo
import com.obrovan.core.mlpay.common.callback.MlPayError
import com.obrovan.core.mlpay.common.callback.bean.MlPayBean
import app.json.JsonUtils

internal class PayQueryCallback(
    private val result: BillingResult,
    private val list: List<ProductDetails>,
    private val service: GooglePayService,
    private val activity: Activity,
    private val payInfo: CommonOrderInfo,
) : () -> Unit {

    override fun invoke() {
        if (result.responseCode == 0 && list.isNotEmpty()) {
            // Resetting the counter after a good query means a later launch failure starts its
            // retries at 1.
            GooglePayService.setRetryCountConnect(service, 1)
            // Only the first product is used; any further entries in the list are not read.
            val skuDetail = list.first()
            GooglePayLogger.logger.d(
                GooglePayService.TAG,
                "queryProductDetailsAsync :: skuDetail = $skuDetail"
            )

            val flowParams = skuDetail?.let {
                val paramsBuilder = BillingFlowParams.newBuilder()
                // OooO0O0 receives the order's out_trade_no, or an empty string when orderInfo or
                // that field is null.
                paramsBuilder.OooO0O0(service.orderInfo?.out_trade_no ?: "").setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(it)
                            .build()
                    )
                )
                paramsBuilder.build()
            }

            // responseCode stays null when billingClient is null, and null goes to the failure
            // branch below like any non-zero code.
            val responseCode = flowParams?.let {
                service.billingClient?.launchBillingFlow(activity, it)?.responseCode
            }
            if (responseCode == 0) {
                GooglePayService.setRetryCountConnect(service, 1)
            } else {
                GooglePayLogger.logger.e(
                    GooglePayService.TAG,
                    "launchBillingFlow :: code = $responseCode retryCountPay = ${service.retryCountConnect}",
                    false
                )
                // Worked example: after a reset the counter is 1. The first failure retries with
                // it raised to 2, and the second retries with it raised to 3. The third failure
                // finds 3 and reports the failure, so there are at most two re-runs through
                // callPay.
                if (service.retryCountConnect <= 2) {
                    GooglePayService.setRetryCountConnect(
                        service,
                        service.retryCountConnect + 1,
                    )
                    GooglePayService.callPay(service, activity, payInfo)
                } else {
                    GooglePayService.setRetryCountConnect(service, 1)
                    val bean = MlPayBean().apply {
                        this.payType = BasePayEnum.GOOGLE.name
                        this.productId = service.orderInfo?.product_id
                        this.outTradeNo = service.orderInfo?.out_trade_no
                        // The message joins the enum name, "_CODE_" and the code. The code prints
                        // as null when no launch took place.
                        this.errorMsg = MlPayError.PAY_SLING_ERROR.name + "_CODE_" + responseCode
                    }
                    service.payCallback?.onFail(bean)
                    service.repository?.reportLog(
                        type = "GoogleFail",
                        content = JsonUtils.toJson(bean),
                    )
                    GooglePayService.setPaying(service, false)
                    AppFlags.reset()
                }
            }
        } else if (result.responseCode == -1) {
            // This path skips the counter. PayRetryCallback calls callPay again only if the
            // reconnect reports true.
            GooglePayService.retryOnError(
                service,
                "pay_queryProductDetailsAsync",
                result.responseCode,
                PayRetryCallback(service, activity, payInfo),
            )
        } else {
            GooglePayLogger.logger.e(
                GooglePayService.TAG,
                "queryProductDetailsAsync :: code = ${result.responseCode} retryCountPay = ${service.retryCountConnect}",
                false
            )
            // This uses the same retryCountConnect budget as the launch branch, so both kinds of
            // failure draw on one counter.
            if (service.retryCountConnect <= 2) {
                GooglePayService.setRetryCountConnect(
                    service,
                    service.retryCountConnect + 1,
                )
                GooglePayService.callPay(service, activity, payInfo)
            } else {
                GooglePayService.setRetryCountConnect(service, 1)
                val bean = MlPayBean().apply {
                    this.payType = BasePayEnum.GOOGLE.name
                    this.productId = service.orderInfo?.product_id
                    this.outTradeNo = service.orderInfo?.out_trade_no
                    this.errorMsg = MlPayError.PAY_PRODUCT_ASYNC_ERROR.name + "_CODE_" +
                        result.responseCode
                }
                service.payCallback?.onFail(bean)
                service.repository?.reportLog(
                    type = "GoogleFail",
                    content = JsonUtils.toJson(bean),
                )
                // Unlike the launch failure, this path also calls callHandlePurchase. It passes
                // the error text as purchases, -1 as the response code, no order id, and
                // createGoogleOrder true.
                GooglePayService.callHandlePurchase(
                    service = service,
                    purchases = bean.errorMsg,
                    responseCode = -1,
                    orderId = null,
                    createGoogleOrder = true,
                )
                // Both final failure branches end by clearing the service's paying flag and
                // AppFlags, as RetryHandler also does.
                GooglePayService.setPaying(service, false)
                AppFlags.reset()
            }
        }
    }
}
