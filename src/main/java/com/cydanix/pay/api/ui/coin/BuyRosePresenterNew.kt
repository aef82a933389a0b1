/*
 * Runs the coin purchase screen against a server repository and a billing service. Server products
 * get store prices from a billing query, and a product is bought by creating a server order and
 * launching billing. The billing callbacks report the purchase to the server, consume it and
 * verify the order, refreshing the view. Shared flags and a main-thread timer tie these steps
 * together. The billing service only exists after restorePurchases, so earlier price queries and
 * payments do nothing.
 */
package com.cydanix.pay.api.ui.coin

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.core.pay.billing.BillingSdkPayService
import com.core.pay.billing.bean.BillingPayResult
import com.core.pay.billing.bean.BillingProduct
import com.core.pay.billing.bean.LocalPurchase
import com.core.pay.billing.bean.PayType
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.common.utils.CommonUtil
import com.torrato.language_api.R
import com.cydanix.pay.api.analysus.PaySensors
import com.cydanix.pay.api.bean.Product
import com.cydanix.pay.api.bean.ProductWrapper
import com.cydanix.pay.api.repository.GooglePayRepository
import event2.EventBus
import feature.pay.PayFeature
import app.loginstate.LoginFlags
import navigation.NavigatorHolder
import settings2.AppConfig
import app.storage.StorageManager2
import text.utils.StringUtils
import app.util3.ToastUtils
import values.LevelHolder
import values.PurchaseCompleteEvent
import values.PurchaseRefreshEvent

/**
 * view and repository are nullable vars so release can drop them; every later callback then
 * reaches them through safe calls and does nothing.
 */
class BuyRosePresenterNew(private var view: CoinPayView?, private var repository: GooglePayRepository?) : CoinPayPresenter {
    private var billingService: BillingSdkPayService? = null
    /**
     * Set once a billing flow is launched and cleared by onPayFinished or the timeout message;
     * while true, onResume does nothing.
     */
    private var paySucceeded = false
    /**
     * True after a successful billing connection, so onResume queries purchases again; release
     * clears it.
     */
    private var pendingRefresh = false
    companion object {
        val TAG = BuyRosePresenterNew::class.java.simpleName
    }
    private var product: Product? = null
    /**
     * One retry shared by init and loadSkuList: if init already retried, a failed price query goes
     * straight to the reload state.
     */
    private var firstLoad = true
    override fun init(category: String?, sku_type: Int?) {
        PayFeature.payApi.i(tagName, "init:: ")
        view?.showLoading()
        // sku_type is sent as its string form, so a null becomes "null".
        repository?.listProducts(category, sku_type.toString()) { success, code, productWrapper ->
            if (success) {
                loadSkuListIfAttached(productWrapper)
            } else {
                // Retries the whole product request once before falling back to the reload view.
                if (firstLoad) {
                    firstLoad = false
                    init(category, sku_type)
                } else {
                    view?.showReload()
                    PaySensors.trackPageError(view?.skuName?.value, view?.skuName?.valueCn, "product_list_interface_error", code, productWrapper != null)
                }
            }
            // Runs right after the price query starts, not when it finishes, since that query
            // reports asynchronously.
            view?.hideLoading()
        }
    }
    private val tagName = BuyRosePresenterNew::class.java.simpleName

    private var productWrapper: ProductWrapper? = null
    private var billingProduct: BillingProduct? = null
    //创建订单
    fun createOrder(productId: String, price: String?, price_amount_micros: Long?, price_currency_code: String?, product_extra: String?, config_package_tab_id: Int?, sku_type: String?, onResult: (status: Boolean, errorCode: Int, billingProduct: BillingProduct?) -> Unit) {
        repository?.createGooglePayOrder(productId, price, price_amount_micros, price_currency_code, product_extra, config_package_tab_id, sku_type, onResult)
    }

    //getSkuList
    fun loadSkuList(productWrapper: ProductWrapper?) {
        PayFeature.payApi.d(tagName, "getSkuList")
        this.productWrapper = productWrapper
        productWrapper?.products?.let { productList ->
            // 获取sku list
            val skuList = productList.map { it.id }.plus(productList.map { it.extra }.filter { !it.isNullOrEmpty() }).toList()
            billingService?.querySkuDetails(skuList) { success, code, skuDetail ->
                PayFeature.payApi.d(tagName, "getSkuList::$success， code:$code")
                if (success) {
                    productList.forEach {
                        it.googlePrice = skuDetail?.get(it.id)?.price
                        // The extra SKU's price is kept as the product's initial price, while
                        // amount and currency come from the product's own id.
                        it.googleInitPrice = skuDetail?.get(it.extra)?.price
                        it.googlePriceAmountMicros = skuDetail?.get(it.id)?.price_amount_micros
                        it.googlePriceCurrencyCode = skuDetail?.get(it.id)?.price_currency_code
                    }
                    PayFeature.payApi.d(tagName, "showProductList :: $productList")
                    // The view update is posted to the main thread.
                    AsyncExecutor.postOnMain { view?.showProductList(productWrapper) }
                } else {
                    if (firstLoad) {
                        firstLoad = false
                        loadSkuList(productWrapper)
                    } else {
                        AsyncExecutor.postOnMain { view?.showReload() }
                        PaySensors.trackPageError(view?.skuName?.value, view?.skuName?.valueCn, "google_interface_error", code.toString(), skuDetail != null && skuDetail.isNotEmpty())
                    }
                }
            }
        }
    }

    /**
     * Skips the price query when the view's activity is no longer alive.
     */
    private fun loadSkuListIfAttached(productWrapper: ProductWrapper?) {
        if (CommonUtil.isActivityAlive(view?.getActivity())) {
            loadSkuList(productWrapper)
        }
    }
    //restorePurchases
    override fun restorePurchases() {

        LoginFlags.markLoginInProgress()
        // The only place billingService is assigned, so this call must come before loadSkuList or
        // selectProduct can reach billing.
        billingService = AppConfig.defaultModule.getPayService(view?.getActivity(), PayType.GOOGLEBILLING.key) as BillingSdkPayService
        billingService?.setPayCallback(object : BillingSdkPayService.PayCallback {
            override fun connectSuccess(success: Boolean) {
                if (success) {
                    pendingRefresh = true
                    // 恢复丢失的服务端订单
                    billingService?.queryPurchases()
                    view?.refreshData()
                } else {
                    pendingRefresh = false
                    view?.showReload()
                }
            }

            override fun onPayResult(code: String, success: Boolean) {
                PayFeature.payApi.d(tagName, "payApiResult success = $success")
                // The coin count sent is sku_count plus present_count (missing counts as 0), e.g.
                // 100 and 20 give "120"; with no selected product it is "null".
                PaySensors.trackPayApiResult(product?.let { it.sku_count + (it.present_count ?: 0) }.toString(), success, code, product?.price, product?.payment_dollar, product?.googlePriceAmountMicros?.toFloat(), product?.googlePriceCurrencyCode, billingProduct?.out_trade_no, view?.skuName?.value, "tcoin", product?.id,"google")
            }

            override fun onPayFailed(code: String, success: Boolean) {
                PayFeature.payApi.d(tagName, "payGooglePayResult success = $success")
                PaySensors.trackPayResult(product?.let { it.sku_count + (it.present_count ?: 0) }.toString(), success, code, product?.price, product?.payment_dollar, product?.googlePriceAmountMicros?.toFloat(), product?.googlePriceCurrencyCode, null, null, null, view?.skuName?.value, null, null, product?.id,"google")

                // 支付取消次数
                if (code == "1user_canceled") {
                    // Counts cancellations in the default cache when the failure code matches the
                    // cancel code checked here.
                    val payCancelNum = StorageManager2.defaultCache.getInt("save_pay_cancel_num", 0)
                    StorageManager2.defaultCache.putInt("save_pay_cancel_num", payCancelNum + 1)
                }
            }
            override fun onPurchaseResult(responseCode: Int, purchase: LocalPurchase?, data: BillingProduct, scene: BillingSdkPayService.ConsumeScene?) {
                PayFeature.payApi.d(tagName, "upPayResult resultCode : $responseCode")
                if (responseCode == 0) {
                    // Only a zero response records the order as pending; it stays pending until a
                    // successful consume removes it.
                    PayStatusHolder.addPendingPay(data.out_trade_no)
                }
                PaySensors.trackPayOrderInfo(product?.let { it.sku_count + (it.present_count ?: 0) }.toString(), responseCode.toString(), product?.price, product?.payment_dollar, product?.googlePriceAmountMicros?.toFloat(), product?.googlePriceCurrencyCode, data.out_trade_no, purchase?.orderId, scene?.toString(), view?.skuName?.value, "tcoin", product?.id, "google")

                // Passed to the server as verify_flag: 0 for a purchase made in this session, 1
                // for one found later.
                val outType: Int
                if (scene == BillingSdkPayService.ConsumeScene.CURRENT) {
                    outType = 0
                    if (view != null) {
                        view?.showLoading(view?.getActivity()?.getString(R.string.pay_pending))
                    }
                } else {
                    PaySensors.trackPayRetry(view?.skuName?.value, view?.skuName?.valueCn, "进入购买金币页面", data.out_trade_no, purchase?.orderId ?: "", purchase?.state.toString())
                    outType = 1
                }
                startPurchase(purchase, data, outType, responseCode) { success, code, consumeResult ->
                    if (success && consumeResult?.is_owner == 1 && (consumeResult.pay_success ?: 0) >= 1) {
                        PaySensors.trackPayResult(product?.let { it.sku_count + (it.present_count ?: 0) }.toString(), true, null, product?.price, product?.payment_dollar, product?.googlePriceAmountMicros?.toFloat(), product?.googlePriceCurrencyCode, data.out_trade_no, purchase?.orderId, scene?.toString(), view?.skuName?.value, consumeResult?.purchaseState?.toString(), null, product?.id, "google")
                        when (consumeResult?.purchaseState) {
                            0 -> {
                                PayFeature.payApi.d(tagName, "upPayResult success")
                                view?.onPaySuccess()
                                // Consumes only when purchaseState is 0; other states are not
                                // consumed here.
                                billingService?.consumeSku(purchase, data,scene)
                                if (scene == BillingSdkPayService.ConsumeScene.CURRENT) {
                                    handler.removeMessages(1)
                                    // Starts a 7000 ms timeout; if no successful consume arrives
                                    // before it, the handler shows the pending dialog.
                                    handler.sendEmptyMessageDelayed(1, 7000)
                                }
                            }
                            else -> {
                                if (scene == BillingSdkPayService.ConsumeScene.CURRENT) {
                                    handler.removeMessages(1)
                                    // A paid purchase in another state shows the pending dialog at
                                    // once.
                                    handler.sendEmptyMessage(1)
                                }
                            }
                        }
                    } else {
                        PayFeature.payApi.d(tagName, "upPayResult error")
                        // Calls the callback's own onPayFinished, hiding the loading view and
                        // clearing the flags.
                        onPayFinished()
                    }
                }
            }

            override fun onPayFinished() {
                view?.hideLoading()
                paySucceeded = false
                LoginFlags.clearNotifyPending()
            }

            override fun onConsumeResult(responseCode: Int, purchase: LocalPurchase?, data: BillingProduct, scene: BillingSdkPayService.ConsumeScene?) {
                PayFeature.payApi.d(tagName, "consume")
                PaySensors.trackConsumeResult(view?.skuName?.value, view?.skuName?.valueCn, data.out_trade_no, purchase?.orderId ?: "", responseCode, scene?.toString())
                // A failed consume returns early, so the order stays in the pending set and the
                // loading state is not cleared here.
                if (responseCode != 0) {
                    return
                }
                PayStatusHolder.removePendingPay(data.out_trade_no)
                EventBus.post(LevelHolder(1))

                // A purchase with no order id is verified with an empty id.
                verifyOrder(purchase?.orderId ?: "") { isSuccess ->
                    if (isSuccess) {
                        if (scene == BillingSdkPayService.ConsumeScene.HISTORY) {
                            view?.refreshData()
                        } else {
                            // Cancels the timeout so the pending dialog does not appear after a
                            // completed purchase.
                            handler.removeMessages(1)
                            EventBus.post(PurchaseCompleteEvent())
                            EventBus.post(PurchaseRefreshEvent())
                            ToastUtils.showToastText(view?.getActivity()?.getString(R.string.pay_purchased))
                            view?.closeDialog()
                        }
                    }

                    if (scene == BillingSdkPayService.ConsumeScene.HISTORY) {
                        PaySensors.trackPayRetryResult(view?.skuName?.value, view?.skuName?.valueCn, "进入购买金币页面", data.out_trade_no, purchase?.orderId ?: "", isSuccess)
                    }
                    // Runs whether or not verification succeeded, ending the loading state.
                    onPayFinished()
                }
            }
        })
        billingService?.init()
    }

    /**
     * Verifies a consumed purchase by its store order id through the repository.
     */
    override fun verifyOrder(googleId: String, onResult: (status: Boolean) -> Unit) {
        repository?.consumeGooglePay(googleId, onResult)
    }

    /**
     * Reports a purchase to the server; the result callback decides whether it is consumed.
     */
    override fun startPurchase(purchase: LocalPurchase?, billingProduct: BillingProduct, verify_flag: Int, responseCode: Int?, onResult: (status: Boolean, errorCode: Int, billingProduct: BillingPayResult?) -> Unit) {
        repository?.reportPayResult(purchase, billingProduct, verify_flag, responseCode, onResult)
    }

    /**
     * Tied to the main looper so message 1 can touch the view; selectProduct, onPurchaseResult and
     * onConsumeResult schedule or cancel it.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Payment not confirmed in time: stop loading and show the pending dialog
                1 -> {
                    view?.hideLoading()
                    paySucceeded = false
                    LoginFlags.clearNotifyPending()
                    // Closing the pending dialog also closes the purchase view.
                    NavigatorHolder.showDialog(BuyPendingDialog.newInstance(view?.skuName?.valueCn) { view?.closeDialog() })
                    EventBus.post(LevelHolder(0))
                }
            }
        }
    }
    /**
     * After returning to the screen, re-checks purchases unless a payment is still in flight; from
     * a notification, the view is refreshed first.
     */
    override fun onResume(fromNotification: Boolean?) {
        if (paySucceeded) {
            return
        }
        if (pendingRefresh) {
            if (fromNotification == true) {
                view?.refreshData()
            }
            billingService?.queryPurchases()
        }
    }
    /**
     * Stores the chosen product so the billing callbacks can report its counts and prices.
     */
    override fun selectProduct(product: Product) {
        this.product = product

        val product_id = product.id ?: ""// 商品ID
        val product_extra = this.product?.product_extra // 商品扩展信息
        val price = this.product?.googlePrice// 本地化价格
        val price_amount_micros = this.product?.googlePriceAmountMicros// 价格数额
        val price_currency_code = this.product?.googlePriceCurrencyCode// 货币类型
        // With no store price the product was never matched in billing, so no order is created.
        if (StringUtils.isNullLiteral(price)) {
            ToastUtils.showToastRes(R.string.payment_connect_error)
            return
        }
        view?.showLoading()
        val sku_type = PaySensors.getReferScene()
        createOrder(product_id, price, price_amount_micros, price_currency_code, sku_type, productWrapper?.id, product_extra) { success, code, billingProduct ->
            if (success) {
                PayFeature.payApi.d(tagName, "do server order success")
                // A fresh BillingProduct holding the server's product id, trade number and the
                // localized price is what billing is asked to pay.
                this.billingProduct = BillingProduct().also {
                    it.product_id = billingProduct?.product_id ?: ""
                    it.out_trade_no = billingProduct?.out_trade_no ?: ""
                    it.price = price
                }
                this.billingProduct?.let { billingService?.pay(it) }
                // Marks the flow as in flight so onResume skips re-querying until it ends.
                paySucceeded = true
                LoginFlags.markNotifyPending()
            } else {
                PayFeature.payApi.d(tagName, "do server order error")
                view?.hideLoading()
            }
        }
    }

    /**
     * Detaches the view and repository, destroys billing, cancels the timeout and resets the login
     * flags; callbacks arriving later find null references.
     */
    override fun release() {
        view = null
        repository = null
        billingService?.destroy()
        pendingRefresh = false
        handler.removeMessages(1)
        LoginFlags.resetLoginState()
        LoginFlags.clearNotifyPending()
    }

}
