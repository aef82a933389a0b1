/*
 * Replays Google Play purchases the app has not finished handling. payRetry creates the billing
 * service, registers a callback and calls init(true); connectSuccess then asks for unconsumed
 * purchases, or, in history mode, for SKU details and purchase history. Each reported purchase is
 * sent to the server through the presenter, consumed only after the server confirms ownership and
 * payment, and then verified. payRetryEnd destroys the service and hands the outcome to the
 * caller's callback. PayStatusHolder holds an order as pending from a successful purchase report
 * until its consume succeeds.
 */
package com.cydanix.pay.api.ui.coin

import android.app.Activity
import app.storage.StorageManager2
import com.core.pay.billing.BillingSdkPayService
import com.core.pay.billing.PayLogger
import com.core.pay.billing.bean.BillingProduct
import com.core.pay.billing.bean.LocalPurchase
import com.core.pay.billing.bean.PayType
import com.cydanix.pay.api.analysus.PaySensors
import com.cydanix.pay.api.analysus.PaySkuEvent
import com.cydanix.pay.api.repository.GooglePayRepository
import com.cydanix.pay.api.repository.PayRepository
import event2.EventBus
import settings2.AppConfig
import logger.LogHolder
import values.BaseTypeB
import values.LevelHolder

class PayRetryManager(private val activity: Activity) {

    /**
     * Replaced by each payRetry call and null before the first one, so loadProductList queries no
     * SKU details until payRetry has run.
     */
    private var payService: BillingSdkPayService? = null

    /**
     * One-shot flag that is never reset. The first failed product-list request per manager retries
     * once, and every later failure is only tracked.
     */
    private var canRetry = true

    private val repository: GooglePayRepository? by lazy {
        PayRepository()
    }

    private val presenter: CoinPayPresenter by lazy {
        BuyRosePresenterNew(null,repository)
    }

    /**
     * Fetches the product list and asks the billing service for details on its SKUs. It is called
     * only in history mode, after the connection succeeds.
     */
    private fun loadProductList() {
        repository?.listProducts("default","0") {
            success, msg, data ->
            if (success) {
                StorageManager2.defaultCache.putBoolean("save_sku_details", true)
                data?.products?.let {
                    // Puts all ids first, then only non-empty extras, since null and "" fail the
                    // check. For example, products (id "a", extra "b") and (id "c", extra "") give
                    // ["a", "c", "b"].
                    val skuList = it.map { it.id } + it.map { it.extra }.filter { it?.isNotEmpty() == true }
                    payService?.querySkuDetails(skuList = skuList.toList(), null)
                }
            } else {
                if (canRetry) {
                    canRetry = false
                    loadProductList()
                }else {
                    val skuDetailEvent = PaySkuEvent.SKU_PAY_RETRY_MANAGER
                    PaySensors.trackPageError(skuDetailEvent.value, skuDetailEvent.valueCn, "product_list_interface_error", msg, data!=null)
                }
            }
        }
    }

    /** 订单消耗重试
     * @param from 重试场景
     * @param isQueryHistoryRecord 是否查看历史订单
     *
     */
    fun payRetry(from:String,isQueryHistoryRecord:Boolean = false,callback:((isSuccess:Boolean,purchase: LocalPurchase?)->Unit)? = null) {
        //Google Play
        payService = AppConfig.defaultModule.getPayService(
            activity,
            PayType.GOOGLEBILLING.key
        ) as BillingSdkPayService
        // The anonymous callback captures from, isQueryHistoryRecord and callback for this call
        // only, and it must be set before init(true) triggers connectSuccess.
        payService?.setPayCallback(object : BillingSdkPayService.PayCallback {
            override fun connectSuccess(success: Boolean) {
                if (success) {
                    // History mode reloads SKU details before replaying past purchases; otherwise
                    // the purchases the store still holds unconsumed are reported again.
                    if (isQueryHistoryRecord) {
                        loadProductList()
                        payService?.queryPurchaseHistory()
                    }else{
                        payService?.queryPurchases()
                    }
                }
            }

            override fun onPayResult(code: String, success: Boolean) {
                PayLogger.logger.d(TAG, "payApiResult success = " + success)
            }

            override fun onPayFinished() {

            }

            override fun onPayFailed(code: String, success: Boolean) {
                PayLogger.logger.d(TAG, "payGooglePayResult success = " + success)
            }

            // Reached after consumeSku. A non-zero code only tracks the result: the order stays
            // pending and the caller's callback is not invoked on this path.
            override fun onConsumeResult(
                code: Int,
                localPurchase: LocalPurchase?,
                data: BillingProduct,
                scene: BillingSdkPayService.ConsumeScene?
            ) {
                PayLogger.logger.d(TAG, "consume")
                val skuDetailEvent = PaySkuEvent.SKU_PAY_RETRY_MANAGER
                PaySensors.trackConsumeResult(
                    skuDetailEvent.value, skuDetailEvent.valueCn,
                    data.out_trade_no, localPurchase?.orderId ?: "", code,scene?.toString(),
                )
                //消耗成功
                if (code == 0) {
                    PayStatusHolder.removePendingPay(data.out_trade_no)
                    EventBus.post(LevelHolder(1))

                    // An empty order id is sent when localPurchase is null. The verify result, not
                    // the consume result, becomes the success value passed to the caller.
                    presenter.verifyOrder(localPurchase?.orderId ?: "") { result ->
                        payRetryEnd(result,localPurchase)
                        // History replays end quietly: they post no BaseTypeB event and send no
                        // retry-result tracking.
                        if (!isQueryHistoryRecord){
                            EventBus.post(BaseTypeB())
                            PaySensors.trackPayRetryResult(skuDetailEvent.value, skuDetailEvent.valueCn,from,
                                data.out_trade_no, localPurchase?.orderId ?: "",result)
                        }
                    }
                }
            }

            // Destroys the billing service before reporting, so the caller's callback sees the
            // service already torn down.
            override fun payRetryEnd(isSuccess: Boolean, purchase: LocalPurchase?) {
                payService?.destroy()
                callback?.invoke(isSuccess, purchase)
            }

            override fun onPurchaseResult(
                code: Int,
                localPurchase: LocalPurchase?,
                data: BillingProduct,
                scene: BillingSdkPayService.ConsumeScene?
            ) {
                LogHolder.logger.d(TAG, "upPayResult resultCode : $code")
                // Only code 0 marks the order pending. Its removal waits for a successful consume.
                if (code == 0) {
                    PayStatusHolder.addPendingPay(data.out_trade_no)
                }

                PaySensors.trackPayOrderInfo(
                    payResult = code.toString(),
                    outTradeNo = data.out_trade_no,
                    iapOrderId = localPurchase?.orderId,
                    purchaseState = scene?.toString(),
                    pageName = PaySkuEvent.SKU_PAY_RETRY_MANAGER.value,
                    payProvider = "google"
                )

                val skuDetailEvent = PaySkuEvent.SKU_PAY_RETRY_MANAGER
                // The CURRENT scene passes 0 to startPurchase, and any other scene, including
                // null, passes 1.
                val isCurrentOrder = scene == BillingSdkPayService.ConsumeScene.CURRENT
                // Retry tracking covers only non-current orders outside history mode.
                if (!isQueryHistoryRecord&&!isCurrentOrder) {
                    PaySensors.trackPayRetry(skuDetailEvent.value, skuDetailEvent.valueCn,from,data.out_trade_no,
                        localPurchase?.orderId ?: "",localPurchase?.state.toString())
                }
                presenter.startPurchase(localPurchase, data,if (isCurrentOrder) 0 else 1,code) { success, msg, result ->
                    if (success && result?.is_owner == 1 && (result.pay_success ?: 0) >= 1){
                        PayLogger.logger.d(TAG, "upPayResult   success")
                        // Consuming happens only after the server confirms, so an unconfirmed
                        // purchase stays unconsumed in the store and can be replayed later.
                        payService?.consumeSku(localPurchase, data,scene)
                        // 先确认 才消耗
                        if (!isQueryHistoryRecord){
                            PaySensors.trackPayResult(
                                isSuccess = true,
                                outTradeNo = data.out_trade_no,
                                iapOrderId = localPurchase?.orderId,
                                purchaseState = scene?.toString(),
                                iapWeek = result.purchaseState?.toString(),
                                payProvider = "google"
                            )
                        }
                    }else{
                        PayLogger.logger.d(TAG, "upPayResult   error")
                        payRetryEnd(false,localPurchase)
                    }
                }
            }
        })
        // Starts the connection. Everything else runs from connectSuccess and the later callbacks.
        payService?.init(true)
    }

    companion object {
        private val TAG = PayRetryManager::class.java.simpleName
    }
}
