package com.core.pay.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.core.pay.billing.bean.BillingProduct
import com.core.pay.billing.bean.LocalPurchase
import com.core.pay.billing.bean.OrderInfo
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.language_api.R
import payment.PayService
import app.util3.ToastUtils

/**
 * Wraps the billing client for one-time ("inapp") products: init builds the client and connects;
 * pay, querySkuDetails, queryPurchases, queryPurchaseHistory and consumeSku each return at once
 * unless a connection is up. Every outcome goes to the PayCallback set through setPayCallback. The
 * product passed to pay is kept so that later purchase results can be matched to it.
 */
class BillingSdkPayService(private val activity: Activity?) : PayService {
    /**
     * Receives every result of this service. A purchase is reported through onPurchaseResult, and
     * the receiver is expected to pass it back to consumeSku, whose outcome arrives through
     * onConsumeResult.
     */
    interface PayCallback {
        fun onPurchaseResult(responseCode: Int, purchase: LocalPurchase?, data: BillingProduct, scene: ConsumeScene?)

        fun onConsumeResult(responseCode: Int, purchase: LocalPurchase?, data: BillingProduct, scene: ConsumeScene?)
        fun onPayResult(message: String, success: Boolean)
        fun onPayFinished()

        fun onPayFailed(message: String, retry: Boolean)
        fun connectSuccess(success: Boolean)
        /**
         * Has an empty default body, so implementers may ignore it. In this class it is only
         * called with false and no purchase, when a purchase or history query finds nothing to
         * report.
         */
        fun payRetryEnd(retry: Boolean, localPurchases: LocalPurchase? = null) {}
    }

    companion object {
        private val logTag: String = BillingSdkPayService::class.java.simpleName
    }

    /**
     * Stays null when the activity or its base context is null; every query then returns early
     * because isReady is not true.
     */
    private var billingClient: BillingClient? = null
    private var payCallback: PayCallback? = null
    /**
     * Set only by the connection listeners. pay, the queries and consumeSku all check it together
     * with isReady.
     */
    private var connected = false
    /**
     * When true, connection and product-query failures do not show the connect-error toast; the
     * callbacks are still called.
     */
    private var inited: Boolean = false

    /**
     * Written by pay and read by handlePurchases for CURRENT results. It stays from one pay call
     * to the next, so later purchase updates are matched to the most recent product.
     */
    private var product: BillingProduct? = null

    /**
     * CURRENT marks a purchase made in this session through pay; HISTORY marks one found later
     * through queryPurchases(true) or queryPurchaseHistory.
     */
    enum class ConsumeScene {
        CURRENT,
        HISTORY
    }

    fun destroy() {
        PayLogger.logger.d(logTag, "destroy ::")
        // Only ends the client connection; the client object and the connected flag are left as
        // they are.
        billingClient?.endConnection()
    }

    fun setPayCallback(callback: PayCallback?) {
        // Replaces any earlier callback. Every call site uses a null-safe call, so passing null
        // silences all notifications.
        payCallback = callback
    }

    /**
     * Must run before any other call. The purchase listener set here is the only place where
     * results of launchBillingFlow arrive.
     */
    fun init(inited: Boolean = false) {
        PayLogger.logger.d(logTag, "init ::")
        this.inited = inited
        // Reports each purchase update first through handlePurchases, then signals failure or
        // cancellation. So on a cancel, onPurchaseResult is called before onPayFailed.
        billingClient = activity?.baseContext?.let { context ->
            BillingClient.newBuilder(context)
                .setListener { responseCode, purchases ->
                    handlePurchases(responseCode.responseCode, purchases)
                    when (responseCode.responseCode) {
                        BillingClient.BillingResponseCode.OK -> {}
                        BillingClient.BillingResponseCode.USER_CANCELED -> {
                            // The message is the numeric code followed by the text, for example
                            // "1user_canceled".
                            payCallback?.onPayFailed("${responseCode.responseCode}user_canceled", false)
                            ToastUtils.showToastRes(R.string.payment_cancel)
                            payCallback?.onPayFinished()
                        }

                        else -> {
                            payCallback?.onPayFailed(responseCode.responseCode.toString(), false)
                            ToastUtils.showToastRes(R.string.payment_error)
                            payCallback?.onPayFinished()
                        }
                    }
                }
                .enablePendingPurchases()
                .build()
        }
        // Connects right after building. Until the async setup reports OK, connected stays false
        // and pay or the queries return without doing anything.
        startConnect()
    }

    /**
     * Starts a purchase in two async steps: look up the product details, then open the billing
     * screen. A successful launch is only reported as onPayResult(..., true); the final purchase
     * arrives later through the listener set in init.
     */
    override fun <T : OrderInfo> pay(data: T) {
        // Set before the connection check, so even a pay call that returns early replaces the
        // remembered product. Any other OrderInfo type gives null here, and then the product id
        // sent is "".
        product = (data as? BillingProduct)
        if (!connected || billingClient?.isReady != true) {
            PayLogger.logger.e(logTag, "Service not linked")
            return
        }
        billingClient?.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(product?.product_id ?: "")
                        .setProductType("inapp")
                        .build()
                )
            ).build()
        ) { result, skuDetailsList ->
            AsyncExecutor.postOnMain {
                // Only the first returned detail is used, since exactly one product id was asked
                // for.
                if (result.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList.size > 0) {
                    val skuDetail = skuDetailsList[0]
                    PayLogger.logger.d(logTag, "queryProductDetailsAsync :: skuDetail = $skuDetail")
                    val obfuscatedAccountId = product?.out_trade_no ?: ""
                    val purchaseParams =
                        skuDetail?.let {
                            BillingFlowParams.newBuilder()
                                .setObfuscatedAccountId(obfuscatedAccountId)
                                .setProductDetailsParamsList(
                                    listOf(
                                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(it).build()
                                    )
                                )
                                .build()
                        }
                    // Null when the activity or the flow params are null. That falls into the else
                    // branch and reports "null" as the message with success false.
                    val responseCode = activity?.let { act ->
                        purchaseParams?.let { billingClient?.launchBillingFlow(act, it) }?.responseCode
                    }
                    when (responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            payCallback?.onPayResult(responseCode.toString(), true)
                        }

                        else -> {
                            payCallback?.onPayResult(responseCode.toString(), false)
                            ToastUtils.showToastRes(R.string.payment_error)
                            payCallback?.onPayFinished()
                        }
                    }
                } else {
                    PayLogger.logger.logDebug(logTag, "querySkuDetailsAsync :: code = ${result.responseCode}", false)
                    ToastUtils.showToastRes(R.string.payment_error)
                    payCallback?.onPayResult(result.responseCode.toString(), false)
                    payCallback?.onPayFinished()
                }
            }
        }
    }

    /**
     * 查询一次性商品详情
     *
     * @param skuIds 商品id列表
     * @param callback 查询结果回调
     */
    fun querySkuDetails(skuList: List<String?>, callback: ((Boolean, Int, Map<String, BillingProduct>) -> Unit)?) {
        // Returns without calling the callback at all when disconnected or when the list is empty,
        // so callers cannot rely on always getting an answer.
        if (!connected || billingClient?.isReady != true || skuList.isEmpty()) {
            return
        }
        // Builds one "inapp" entry per requested id; a null id is sent as "".
        val queryProductDetailsParamsList: MutableList<QueryProductDetailsParams.Product> = mutableListOf()
        for (skuId in skuList) {
            val queryProductDetailsParams = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(skuId ?: "")
                .setProductType("inapp")
                .build()
            queryProductDetailsParamsList.add(queryProductDetailsParams)
        }
        // Keyed by the product id the library returns, in the order it returns them. Ids it does
        // not return are simply missing from the map.
        val arrayList = LinkedHashMap<String, BillingProduct>()
        billingClient?.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder()
                .setProductList(queryProductDetailsParamsList)
                .build()
        ) { result, skuDetailsList ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList.size > 0) {
                for (detail in skuDetailsList) {
                    val product = BillingProduct()
                    // The three price fields come from the one-time offer details and stay null
                    // when a product has no such offer.
                    product.price = detail.oneTimePurchaseOfferDetails?.formattedPrice
                    product.price_amount_micros = detail.oneTimePurchaseOfferDetails?.priceAmountMicros
                    product.price_currency_code = detail.oneTimePurchaseOfferDetails?.priceCurrencyCode
                    arrayList[detail.productId] = product
                }
                PayLogger.logger.d(logTag, "getSkuList :: skuDetails = $arrayList")
                // Unlike pay, the result is not posted to the main thread; the callback runs
                // inside the library's response listener.
                callback?.invoke(true, result.responseCode, arrayList)
            } else {
                PayLogger.logger.d(logTag, "querySkuDetailsAsync :: " + "code = ${result.responseCode}")
                // On failure the callback still gets the map, which is empty here.
                callback?.invoke(false, result.responseCode, arrayList)
                if (inited) {
                    return@queryProductDetailsAsync
                }
                ToastUtils.showToastRes(R.string.payment_connect_error)
            }
        }
    }

    /**
     * 重新连接
     *
     * @param retryFun callback
     */
    private fun retryConnect(retryFun: () -> Unit) {
        // Calls startConnection again up to three times. After each call the loop checks the
        // connected flag, and it stops early only if that flag is already true by then. retryFun
        // runs from the OK setup callback, not from the loop. Unlike startConnect, it never calls
        // connectSuccess.
        var connectNum = 1
        do {
            try {
                billingClient?.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        when (billingResult.responseCode) {
                            BillingClient.BillingResponseCode.OK -> {
                                // The billing client is ready. You can query purchases here.
                                PayLogger.logger.d(
                                    logTag, "retryBillingServiceConnection :: onBillingSetupFinished success"
                                )
                                connected = true
                                retryFun()
                            }

                            else -> {
                                PayLogger.logger.d(logTag,
                                    "retryBillingServiceConnection :: onBillingSetupFinished error " + "result = ${billingResult.responseCode}"
                                )
                                connected = false
                            }
                        }
                    }

                    override fun onBillingServiceDisconnected() {
                        PayLogger.logger.d(logTag, "retryBillingServiceConnection :: onBillingServiceDisconnected")
                        connected = false
                    }
                })
            } catch (e: java.lang.Exception) {
                // Logs the error only when the exception has a message; the loop goes on to the
                // next attempt either way.
                e.message?.let { PayLogger.logger.e(logTag, it) }
            }
            connectNum++
        } while (connectNum <= 3 && !connected)
    }

    /**
     * 连接谷歌支付服务
     */
    private fun startConnect() {
        // Reports every setup result and every disconnection through connectSuccess; only the
        // toast depends on the inited flag.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // The billing client is ready. You can query purchases here.
                        PayLogger.logger.d(logTag, "startConnect :: onBillingSetupFinished success")
                        connected = true
                        payCallback?.connectSuccess(true)

                    }

                    else -> {
                        PayLogger.logger.d(logTag,
                            "startConnect :: onBillingSetupFinished error " + "result = ${billingResult.responseCode}"
                        )
                        connected = false
                        payCallback?.connectSuccess(false)
                        if (inited) {
                            return
                        }
                        ToastUtils.showToastRes(R.string.payment_connect_error)
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                PayLogger.logger.d(logTag, "startConnect :: onBillingServiceDisconnected")
                connected = false
                payCallback?.connectSuccess(false)
                if (inited) {
                    return
                }
                ToastUtils.showToastRes(R.string.payment_connect_error)
            }
        })
    }

    /**
     * 获取用户订单状态映射
     *
     * @param purchase
     * @return
     */
    private fun mapPurchaseState(purchase: Purchase): LocalPurchase.LocalPurchaseState? = when (purchase.purchaseState) {
        Purchase.PurchaseState.PENDING -> LocalPurchase.LocalPurchaseState.PENDING
        Purchase.PurchaseState.PURCHASED -> LocalPurchase.LocalPurchaseState.PURCHASED
        Purchase.PurchaseState.UNSPECIFIED_STATE -> LocalPurchase.LocalPurchaseState.UNSPECIFIED_STATE
        else -> null
    }

    /**
     * 查询用户已购买的商品
     *
     * @param onlyHistory 是否为询单
     */
    fun queryPurchases(onlyHistory: Boolean = true) {
        // When disconnected, this returns without calling payRetryEnd.
        if (!connected || billingClient?.isReady != true) {
            return
        }
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType("inapp").build()
        ) { responseCode, purchasesResult ->
            PayLogger.logger.d(logTag,
                "queryPurchasesAsync :: responseCode = ${responseCode.responseCode}--purchasesResult = $purchasesResult"
            )
            if (responseCode.responseCode == BillingClient.BillingResponseCode.OK && purchasesResult.isNotEmpty()) {
                // Needs at least one PURCHASED entry. The whole list, pending ones included, is
                // then handed on. For example, [PENDING, PURCHASED] passes both.
                if (hasPurchasedItems(purchasesResult)) {
                    handlePurchases(responseCode.responseCode, purchasesResult, onlyHistory)
                } else {
                    payCallback?.payRetryEnd(false)
                }
            } else {
                payCallback?.payRetryEnd(false)
            }
        }
    }

    /**
     * Counts PURCHASED entries, so any list with at least one of them gives true; a list of only
     * pending purchases gives false.
     */
    private fun hasPurchasedItems(purchasesResult: MutableList<Purchase>): Boolean {
        var success = 0
        purchasesResult.forEach {
            if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                success++
            }
        }
        return success > 0
    }

    fun queryPurchaseHistory() {
        if (!connected || billingClient?.isReady != true) {
            return
        }
        billingClient?.queryPurchaseHistoryAsync(
            QueryPurchaseHistoryParams.newBuilder()
                .setProductType("inapp")
                .build()
        ) { responseCode, purchasesResult ->
            PayLogger.logger.d(logTag,
                "queryPurchaseHistoryAsync :: responseCode = ${responseCode.responseCode}--" + "purchasesResult = $purchasesResult"
            )
            when {
                // A null result list with OK also matches, because isEmpty() then gives null,
                // which is not true. In that case nothing is reported, not even payRetryEnd.
                responseCode.responseCode == BillingClient.BillingResponseCode.OK && purchasesResult?.isEmpty() != true -> {
                    purchasesResult?.let {
                        it.forEach { record ->
                            val localPurchase = LocalPurchase().apply {
                                token = record.purchaseToken
                                sku = record.products[0]
                            }
                            val product = BillingProduct().apply { product_id = record.products[0] }
                            payCallback?.onPurchaseResult(
                                responseCode.responseCode, localPurchase, product, ConsumeScene.HISTORY
                            )
                        }
                    }
                }

                else -> {
                    payCallback?.payRetryEnd(false)
                }
            }
        }
    }

    /**
     * 处理用户购买
     *
     * @param responseCode 响应码
     * @param purchases 已购买信息
     * @param onlyHistory true 代表用户询单支付,false代表正常支付逻辑
     */
    private fun handlePurchases(responseCode: Int, purchases: List<Purchase>?, onlyHistory: Boolean = false) {
        PayLogger.logger.i(logTag, "handlePurchase :: responseCode = $responseCode--purchases = $purchases")
        // With no purchases, for example after a cancel, the remembered product is reported with a
        // null purchase. If pay never set a product, nothing is reported.
        if (purchases.isNullOrEmpty()) {
            product?.let { payCallback?.onPurchaseResult(responseCode, null, it, ConsumeScene.CURRENT) }
            return
        }
        for (purchase in purchases) {
            val localPurchase = LocalPurchase()
            localPurchase.orderId = purchase.orderId
            localPurchase.isAcknowledged = purchase.isAcknowledged
            localPurchase.state = mapPurchaseState(purchase)
            localPurchase.token = purchase.purchaseToken
            // Only the first product id of each purchase is kept.
            localPurchase.sku = purchase.products[0]
            if (onlyHistory) {
                val localProduct = BillingProduct()
                localProduct.product_id = purchase.products[0]
                localProduct.out_trade_no = purchase.accountIdentifiers?.obfuscatedAccountId
                payCallback?.onPurchaseResult(
                    responseCode, localPurchase, localProduct, ConsumeScene.HISTORY
                )
            } else {
                // Every purchase in the list is reported against the same remembered product,
                // whatever its own product id is.
                product?.let {
                    payCallback?.onPurchaseResult(
                        responseCode, localPurchase, it, ConsumeScene.CURRENT
                    )
                }
            }
        }
    }

    /**
     * 消耗已购买的商品
     * @param purchase 用户购买后的一些信息
     * @param data 购买的商品
     * @param scene 当前支付或历史订单
     */
    fun consumeSku(purchase: LocalPurchase?, data: BillingProduct, scene: ConsumeScene?) {
        if (!connected || billingClient?.isReady != true) {
            return
        }

        PayLogger.logger.d(logTag, "consumeSku :: purchase = $purchase")
        purchase?.let {
            if (it.state == LocalPurchase.LocalPurchaseState.PURCHASED) {
                // The consume request is delayed by 500 ms and posted to the main thread.
                AsyncExecutor.postOnMain(500) {
                    // A null token is sent as "".
                    val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(it.token ?: "").build()
                    billingClient?.consumeAsync(consumeParams) { responseCode, _ ->
                        PayLogger.logger.d(logTag, "consumeAsync :: result = ${responseCode.responseCode}")
                        // Called for every result code, before the retry or re-query below runs.
                        payCallback?.onConsumeResult(responseCode.responseCode, purchase, data, scene)
                        when (responseCode.responseCode) {
                            BillingClient.BillingResponseCode.OK -> {}

                            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                                // Reconnects and then calls consumeSku again with the same
                                // arguments. A new SERVICE_DISCONNECTED result retries again in
                                // the same way.
                                retryConnect {
                                    consumeSku(purchase, data, scene)
                                }
                            }

                            else -> {
                                // Reads the owned purchases again as CURRENT results, so the
                                // callback gets another chance to send them back here for
                                // consuming.
                                queryPurchases(false)
                            }
                        }
                    }
                }
            }
        }
    }
}
