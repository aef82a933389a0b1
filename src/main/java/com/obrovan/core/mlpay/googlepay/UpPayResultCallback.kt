/*
 * Handles the server's answer to an uploaded Google purchase and decides what happens to the
 * purchase next. It is called with a success flag, an optional code and the parsed result. A
 * success with result_code at most 1 branches on purchase_state: it consumes the SKU or treats the
 * purchase as pending, and for the CURRENT scene it stops retries and posts message 10011 to the
 * service's main handler. The resulting bean goes to the pay callback for CURRENT or is queued for
 * retry otherwise. Failures report an error, log it through the repository and clear the paying
 * state.
 */
package com.obrovan.core.mlpay.googlepay

import android.os.Message
import app.json.JsonUtils
import app.state.AppFlags
import com.obrovan.core.mlpay.common.bean.BasePayEnum
import com.obrovan.core.mlpay.common.bean.CommonOrderInfo
import com.obrovan.core.mlpay.common.callback.MlPayError
import com.obrovan.core.mlpay.common.callback.MlPayStatus
import com.obrovan.core.mlpay.common.callback.bean.MlPayBean
import com.obrovan.core.mlpay.googlepay.bean.GoogleBillingPayResult
import com.core.pay.billing.bean.LocalPurchase
import com.obrovan.core.mlpay.googlepay.payretry.PayRetryService

/**
 * A null scene never equals CURRENT, so it takes the non-CURRENT paths; isCallBack only controls
 * whether onError is called on failure.
 */
internal class UpPayResultCallback(
    private val scene: GooglePayService.ConsumeScene?,
    private val service: GooglePayService,
    private val purchase: LocalPurchase?,
    private val data: CommonOrderInfo,
    private val isCallBack: Boolean
) : Function3<Boolean, Int?, GoogleBillingPayResult?, Unit> {

    override fun invoke(success: Boolean, code: Int?, result: GoogleBillingPayResult?) {
        // A missing result_code counts as 0, so success with a null result passes and lands in the
        // pending branch; result_code 2 goes to the failure branch even when success is true.
        if (success && (result?.result_code ?: 0) <= 1) {
            // purchase_state 0 means purchased; anything else (or missing) is treated as pending
            when (result?.purchase_state) {
                0 -> {
                    GooglePayLogger.logger.d(GooglePayService.TAG, "upPayResult success ${scene}")
                    // Consumes in every scene, before the CURRENT-only handling below.
                    GooglePayService.callConsumeSku(service, purchase, data, scene)
                    if (scene == GooglePayService.ConsumeScene.CURRENT) {
                        PayRetryService.stopRetry()
                        // Removing earlier 10011 messages first means repeated results leave one
                        // pending message, delivered after 7000 ms.
                        GooglePayService.getMainHandler(service).removeMessages(10011)
                        val msg = Message.obtain()
                        msg.what = 10011
                        msg.obj = purchase?.orderId
                        GooglePayService.getMainHandler(service).sendMessageDelayed(msg, 7000)
                    }
                }
                else -> {
                    GooglePayLogger.logger.d(GooglePayService.TAG, "upPayResult success  pending ${result?.purchase_state}")
                    if (scene == GooglePayService.ConsumeScene.CURRENT) {
                        PayRetryService.stopRetry()
                        GooglePayService.getMainHandler(service).removeMessages(10011)
                        val msg = Message.obtain()
                        msg.what = 10011
                        msg.obj = purchase?.orderId
                        // A pending purchase posts the message immediately instead of after a
                        // delay.
                        GooglePayService.getMainHandler(service).sendMessage(msg)
                    }
                }
            }

            // Built for both purchased and pending states; errorMsg holds purchase_state as text,
            // which is "null" when the result is missing.
            val errorBean = MlPayBean().apply {
                payType = BasePayEnum.GOOGLE.name
                productId = data.product_id
                outTradeNo = data.out_trade_no
                orderId = purchase?.orderId
                errorMsg = result?.purchase_state.toString()
            }
            // Every scene other than CURRENT, null included, hands the bean to PayRetryService
            // instead of the callback.
            if (scene == GooglePayService.ConsumeScene.CURRENT)
                GooglePayService.getPayCallback(service)?.onPayStatus(errorBean, MlPayStatus.PAY_UP_RESULT)
            else
                PayRetryService.addRetry(errorBean)
        } else {
            GooglePayLogger.logger.d(GooglePayService.TAG, "upPayResult error scene=${scene} code=$code")
            val errorBean = MlPayBean().apply {
                payType = BasePayEnum.GOOGLE.name
                productId = data.product_id
                outTradeNo = data.out_trade_no
                orderId = purchase?.orderId
                // Example: code 500 gives "PAY_UP_RESULT_ERROR_CODE_500"; a null code gives
                // "PAY_UP_RESULT_ERROR_CODE_null".
                errorMsg = MlPayError.PAY_UP_RESULT_ERROR.name + "_CODE_" + code
            }
            // When isCallBack is true, only onError is skipped; the log report and state reset
            // below still run.
            if (!isCallBack)
                GooglePayService.getPayCallback(service)?.onError(errorBean)

            GooglePayService.getRepository(service)
                ?.reportLog("GoogleUpPayFail", JsonUtils.toJson(errorBean))
            // The paying flag is cleared only on this failure path; the success branch leaves it
            // unchanged.
            GooglePayService.setPaying(service, false)
            AppFlags.reset()
        }
    }
}
