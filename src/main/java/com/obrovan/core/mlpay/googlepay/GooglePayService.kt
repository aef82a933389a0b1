package com.obrovan.core.mlpay.googlepay

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.obrovan.core.mlpay.common.bean.BasePayEnum
import com.obrovan.core.mlpay.common.bean.BaseProductInfo
import com.obrovan.core.mlpay.common.bean.CommonOrderInfo
import com.obrovan.core.mlpay.common.callback.MlPayError
import com.obrovan.core.mlpay.common.callback.MlPayStatus
import com.obrovan.core.mlpay.common.callback.bean.MlPayBean
import com.obrovan.core.mlpay.googlepay.bean.GoogleBillingPayResult
import com.obrovan.core.mlpay.googlepay.bean.GooglePayProductInfo
import com.core.pay.billing.bean.LocalPurchase
import com.obrovan.core.mlpay.googlepay.payretry.PayRetryService
import com.obrovan.core.mlpay.googlepay.repository.GooglePayRepository
import com.obrovan.core.mlpay.googlepay.repository.PayRepository
import app.billing.PurchaseMapper
import app.callback.EventListener2
import app.callback.PaymentCallback
import app.callback.ProductLoadCallback
import app.json.JsonUtils
import app.network.NetworkConfig
import app.network.ProductQuery
import app.payment.impl.PaymentServiceExtra
import app.state.AppFlags
import app.thread2.ThreadUtils
import org.json.JSONObject

/**
 * The config is used only to build the lazily created PayRepository, so every server call of this
 * service goes through that one repository.
 */
class GooglePayService(config: NetworkConfig) : PaymentServiceExtra {

    /**
     * These accessors give code outside the class (UpPayResultCallback) access to private state.
     * Note that callConsumeSku here forwards to consumeSku; it is not the private member
     * callConsumeSku further down.
     */
    companion object {
        internal val TAG: String = GooglePayService::class.java.simpleName

        // What the upload callback (UpPayResultCallback) reaches of a service.
        internal fun callConsumeSku(service: GooglePayService, purchase: LocalPurchase?, data: CommonOrderInfo, scene: ConsumeScene?) = service.consumeSku(purchase, data, scene)
        internal fun getMainHandler(service: GooglePayService) = service.mainHandler
        internal fun getPayCallback(service: GooglePayService) = service.payCallback
        internal fun getRepository(service: GooglePayService) = service.repository
        internal fun setPaying(service: GooglePayService, paying: Boolean) { service.isPaying = paying }
    }

    /**
     * Null before initialize or initializeOnce and again after release. isBillingReady treats null
     * as not ready, so every query and consume is skipped while it is null.
     */
    private var billingClient: BillingClient? = null
    private var payCallback: PaymentCallback? = null
    private var skuCallback: ProductLoadCallback? = null
    private var miniCallback: EventListener2? = null
    /**
     * Set only by the connection listener in startConnect. onResume reads it to decide whether
     * querying purchases is worth trying.
     */
    private var isConnected: Boolean = false
    /**
     * Payment lock. pay sets it once the price check passes, and the cancel, error and failure
     * paths clear it. The OK branch of onPurchasesUpdated leaves it set.
     */
    internal var isPaying: Boolean = false
    /**
     * All three retry counters start at 1 and are reset to 1 when their retries run out or
     * succeed. retryCountConsume is shared by the disconnect retry path and the other-error retry
     * path in callConsumeSku.
     */
    private var retryCountConnect:Int = 1
    private var retryCountConsume:Int = 1
    private var retryCountGetSkuList:Int = 1
    /**
     * Counts every querySkuList call, retries included. It is reset only by release, so after ten
     * calls no more product queries happen until the next release.
     */
    private var querySkuListCount = 0
    /**
     * Holds the scene string from ProductQuery, or "default" when none is given. It is passed to
     * the server order request and added to every getSkuList report.
     */
    private var isStartGoogleAction: String? = null
    private var orderInfo: CommonOrderInfo? = null
    /**
     * Copied from the isGetPurchases flag of the latest startConnect. When it is true, a purchase
     * query that finds nothing purchased calls release.
     */
    private var isReleaseWhenComplete:Boolean = false
    private var skuList:List<String>? = null
    /**
     * Maps product id to the price info from the last successful product query. It is cleared and
     * refilled on each success, and release leaves it untouched. skuCallback receives this same
     * map on failure too, so it may still hold earlier results.
     */
    private val skuDetails: MutableMap<String, GooglePayProductInfo> by lazy { HashMap() }
    /**
     * Created lazily on first use. Because it is typed nullable, every call goes through a safe
     * call.
     */
    private val repository: GooglePayRepository? by lazy { PayRepository(config) }
    private var currentGooglePayProductInfo: GooglePayProductInfo? = null
    /**
     * Time of the previous pay call. It is updated even when the call is rejected as too fast.
     */
    private var lastTime: Long = 0

    /**
     * Message 10011 is removed from this handler by release, by a failed CURRENT report in
     * handleUpPayResult, and by a successful CURRENT consume.
     */
    private var mainHandler = RetryHandler(this, Looper.getMainLooper())


    /**
     * Connects the client. On success it either queries past purchases (isGetPurchases true) or
     * loads prices for skuList. If skuList is null or empty after a successful connection, nothing
     * is queried.
     */
    private fun startConnect(isGetPurchases: Boolean) {
        isReleaseWhenComplete = isGetPurchases
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    GooglePayLogger.logger.d(
                        TAG,
                        "startConnect :: onBillingSetupFinished success"
                    )
                    isConnected = true
                    // The purchase-query path is used by initializeOnce. initialize takes the
                    // product-price path.
                    if (isGetPurchases) {
                        queryHistory()
                    } else {
                        val skuIds = skuList
                        if (skuIds != null && skuIds.isNotEmpty()){
                            querySkuList(skuIds)
                        }
                    }
                } else {
                    GooglePayLogger.logger.d(
                        TAG,
                        "startConnect :: onBillingSetupFinished error result = ${billingResult.responseCode}"
                    )
                    isConnected = false
                    // Failed setup and disconnection both go through retryOperation. That call
                    // starts another connection, and its callback runs startConnect again, up to
                    // three times per retryCountConnect.
                    retryOperation("startConnect", billingResult.responseCode){
                        retryPendingOnSetup(isGetPurchases)
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                GooglePayLogger.logger.d(TAG, "startConnect :: onBillingServiceDisconnected")
                isConnected = false
                // Disconnection has no response code, so the retry event reports code 0.
                retryOperation("startConnect", 0){
                    retryPendingOnDisconnect(isGetPurchases)
                }
            }
        })
    }

    /**
     * Stores the callback and product ids, then builds a BillingClient whose purchase updates go
     * to onPurchasesUpdated. This must run before pay, because pay depends on the client and on
     * the prices loaded here.
     */
    override fun initialize(
        context: Context,
        config: ProductQuery,
        callback: ProductLoadCallback
    ) {
        skuCallback = callback
        skuList = config.productIds
        isStartGoogleAction = config.scene ?: "default"
        channel = config.channel
        // The client built here replaces any earlier one without ending that earlier one's
        // connection.
        billingClient =
            BillingClient.newBuilder(context).setListener { billingResult: BillingResult, purchases: MutableList<Purchase>? ->
                onPurchasesUpdated(
                    billingResult,
                    purchases
                )
            }
                .enablePendingPurchases().build()
        // Passing false means a successful connection loads product prices instead of querying
        // purchases, and isReleaseWhenComplete becomes false.
        startConnect(false)
    }

    override fun setEventListener(mlPayExCallBack: EventListener2) {
        miniCallback = mlPayExCallBack
        repository?.setMlPayExCallBack(mlPayExCallBack)
    }

    /**
     * Starts one purchase. It runs a debounce, a price check, a server order request and then
     * googlePay. Every failure before the billing flow reports through payCallback.onError and the
     * repository log, and clears the lock.
     */
    override fun <T : BaseProductInfo> pay(activity: Activity, productInfo: T, callback: PaymentCallback) {
        val currentTime = System.currentTimeMillis()
        val deltaTime = currentTime - lastTime
        // Reads the clock a second time instead of reusing currentTime, so the stored value can be
        // slightly later than the one used for deltaTime.
        lastTime = System.currentTimeMillis()
        // Rejects a call only when a payment is in progress and the previous call was at most 500
        // ms ago. For example, with isPaying true, calls at 1000 and 1300 give a delta of 300, so
        // the second is dropped. A call at 1600 would then pass, because lastTime is now 1300.
        if (deltaTime <= 500 && isPaying) {
            GooglePayLogger.logger.d(TAG, "start_google_billing_too_fast")
            miniCallback?.onEvent("start_google_billing_too_fast", mapOf("product_id" to (productInfo?.getProductId() ?: "")))
            return
        }
        payCallback = callback
        // A product info that is not a GooglePayProductInfo becomes null. productId is then empty
        // and the payment fails with ERROR_PRODUCT_ID_IS_NULL.
        currentGooglePayProductInfo = productInfo as? GooglePayProductInfo?

        miniCallback?.onEvent("start_google_billing", mapOf("product_id" to (productInfo?.getProductId()?:"")))
        val productId = currentGooglePayProductInfo?.getProductId() ?: ""
        var price: String? = null
        var priceAmountMicros: Long? = null
        var priceCurrencyCode: String? = null
        var priceCache = false

        // Uses the cached Play price only when the product is in skuDetails and the caller's
        // googlePrice is non-empty. The price fields then come from the cache, not from
        // productInfo.
        if (productId.isNotEmpty() &&
            skuDetails.isNotEmpty() &&
            skuDetails.containsKey(productId)
                && currentGooglePayProductInfo?.getGooglePrice()?.isNotEmpty() == true
        ) {
            price = skuDetails[productId]?.getGooglePrice()
            priceAmountMicros = skuDetails[productId]?.getGooglePriceAmountMicros()
            priceCurrencyCode = skuDetails[productId]?.getGooglePriceCurrencyCode()
            priceCache = true
        }else if (productId.isNotEmpty() && currentGooglePayProductInfo?.getGooglePrice()?.isEmpty() != true){
            priceCache = true
        }

        // Trace: product "gem_100" with googlePrice "" fails both branches, so priceCache stays
        // false and the error is ERROR_PRICE_IS_NULL.
        if (!priceCache) {
            val gPay = MlPayBean()
            gPay.setPayType(BasePayEnum.GOOGLE.name)
            if (productId.isEmpty()) {
                gPay.setErrorMsg(MlPayError.PAY_INIT_ERROR.name + "_ERROR_PRODUCT_ID_IS_NULL")
            } else {
                gPay.setErrorMsg(MlPayError.PAY_INIT_ERROR.name + "_ERROR_PRICE_IS_NULL")
            }
            payCallback?.onError(gPay)
            repository?.reportLog("GooglePayFail", JsonUtils.toJson(gPay))
            // 释放支付锁(生命周期TAG)
            isPaying = false
            // AppFlags.reset pairs with AppFlags.enable further down. initializeOnce reads
            // AppFlags.flag before it connects.
            AppFlags.reset()
            return
        }
        // 上报支付阶段TAG（进入支付方法）
        isPaying = true
        AppFlags.enable()

        // The repository's server order call decides whether the flow goes on. The lock stays held
        // until googlePay or one of the error branches below releases it.
        callPayRequest(productId, price, priceAmountMicros, priceCurrencyCode, isStartGoogleAction, channel) { isSuccess, errorType, result, msg ->
            if (isSuccess) {
                //  调用服务器订单生成接口成功，则构建发起支付的参数
                GooglePayLogger.logger.d(TAG, "sdk do server order success")
                val orderInfo = CommonOrderInfo()
                orderInfo.setProduct_id(productId)
                orderInfo.setOut_trade_no(result?.getOut_trade_no() ?: "")
                // The price stored on the order is the cached Play price. It is null when the
                // cache was not used, and upPayResult then reports an empty price.
                orderInfo.setPrice(price)

                // A successful response without an order number counts as an order error, because
                // that number is needed later to match the Play purchase.
                if (result?.getOut_trade_no() != null) {
                    //  调用服务器生成订单后成功，则判断订单号是否为空，不为空则发起支付
                    googlePay(activity, orderInfo)
                } else {
                    GooglePayLogger.logger.d(TAG, "sdk do server order error")
                    val gPay = MlPayBean()
                    gPay.setPayType(BasePayEnum.GOOGLE.name)
                    gPay.setProductId(productId)
                    gPay.setErrorMsg(MlPayError.PAY_ORDER_ERROR.name + "_ORDER_ID_IS_NULL")
                    payCallback?.onError(gPay)
                    repository?.reportLog("GoogleFail", JsonUtils.toJson(gPay))
                    // 释放支付锁(生命周期TAG)
                    isPaying = false
                    AppFlags.reset()
                }
            } else {
                GooglePayLogger.logger.d(TAG, "sdk do server order error")
                val gPay = MlPayBean()
                gPay.setPayType(BasePayEnum.GOOGLE.name)
                gPay.setProductId(productId)
                gPay.setErrorMsg(MlPayError.PAY_ORDER_ERROR.name + "_CODE_" + errorType)
                gPay.setMsg(msg)
                payCallback?.onError(gPay)
                repository?.reportLog("GoogleFail", JsonUtils.toJson(gPay))
                // 释放支付锁(生命周期TAG)
                isPaying = false
                AppFlags.reset()
            }
        }
    }

    /**
     * Passes the order request and its callback straight to the repository. Nothing happens when
     * the repository is null, so the callback is never invoked.
     */
    private fun callPayRequest(
        productId: String,
        price: String?,
        priceAmountMicros: Long?,
        priceCurrencyCode: String?,
        scene: String?,
        channel: String?,
        callback: (isSuccess: Boolean, errorType: Int?, result: CommonOrderInfo?, msg: String?) -> Unit
    ) {
        repository?.billingPay(productId, price, priceAmountMicros, priceCurrencyCode, scene, channel, callback)
    }

    /**
     * Logs a billing_sdk_retry event and starts a new connection with a BillingConnectionListener
     * wrapping callback. The callbacks passed from this class ignore their Boolean argument. Any
     * exception thrown while starting is logged and swallowed.
     */
    private fun retryOperation(type:String, code:Int?, callback: (Boolean) -> Unit) {
        val payLog = mapOf(
            "type" to "$type",
            "code" to "$code"
        )
        try {
            miniCallback?.onEvent("billing_sdk_retry", payLog)
            // A null client makes this a no-op after release. The retry callback then never runs.
            billingClient?.startConnection(BillingConnectionListener(callback))
        }catch (e:Exception){
            e.message?.let { GooglePayLogger.logger.e(TAG, it) }
        }
    }

    /**
     * With the counter at 1, 2 and 3 it reconnects, so at most three reconnects happen per
     * exhausted sequence. It then goes back to 1 without reconnecting.
     */
    private fun retryPendingOnSetup(queryPurchasesFlag:Boolean){
        if (retryCountConnect <= 3) {
            retryCountConnect += 1
            startConnect(queryPurchasesFlag)
        }else{
            retryCountConnect = 1
        }
    }

    /**
     * Applies the same three-attempt rule as setup failures, and uses the same retryCountConnect
     * counter.
     */
    private fun retryPendingOnDisconnect(queryPurchasesFlag:Boolean){
        if (retryCountConnect <= 3) {
            retryCountConnect += 1
            startConnect(queryPurchasesFlag)
        }else{
            retryCountConnect = 1
        }
    }

    /**
     * Retries consumeSku while retryCountConsume is 3 or less. This counter is also advanced by
     * the other-error branch of callConsumeSku.
     */
    private fun retryPendingOnConsume(
        purchase: LocalPurchase?,
        orderInfo: CommonOrderInfo,
        consumeScene: ConsumeScene?
    ){
        if (retryCountConsume <= 3) {
            retryCountConsume += 1
            consumeSku(purchase, orderInfo, consumeScene)
        }else{
            retryCountConsume = 1
        }
    }

    /**
     * Queries only one-time (INAPP) purchases. It does nothing when the client is not ready, so
     * the release in onQueryPurchasesResponse is not reached either.
     */
    private fun queryHistory() {
        if (isBillingReady()) {
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            ) { billingResult, purchasesResult ->
                onQueryPurchasesResponse(
                    billingResult,
                    purchasesResult
                )
            }
        }
    }

    private fun querySkuList(skuIds: List<String>) {
        // Trace: the 10th call sends a single google_count_limit report and returns. Calls 11 and
        // later return silently until release resets the count.
        querySkuListCount += 1
        // 查询次数达到上限后不再查询，只在第一次达到时上报
        if (querySkuListCount >= 10) {
            if (querySkuListCount == 10) {
                val gPay = JSONObject()
                gPay.put("status", "fail")
                gPay.put("scene", isStartGoogleAction ?: "")
                gPay.put("error_msg", "google_count_limit")
                repository?.reportLog("getSkuList", gPay.toString())
            }
            return
        }
        // When the client is ready but skuIds is empty, no query is made and skuCallback is not
        // called.
        if (isBillingReady()) {
            if (skuIds.isNotEmpty()) {
                val skuDetialList = skuIds.map { sku ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(sku)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                }
                val p = QueryProductDetailsParams.newBuilder().setProductList(skuDetialList).build()
                billingClient?.queryProductDetailsAsync(p) { billingResult, list ->
                    onSkuDetailsResponse(
                        skuIds,
                        billingResult,
                        list
                    )
                }
            }
        } else {
            // A client that is not ready reports google_not_support and returns the current
            // skuDetails map as a failure. It does not retry.
            retryCountGetSkuList = 1
            skuCallback?.onLoaded(false, skuDetails)
            val gPay = JSONObject()
            gPay.put("status", "fail")
            gPay.put("scene", isStartGoogleAction ?: "")
            gPay.put("error_msg", "google_not_support")
            repository?.reportLog("getSkuList", gPay.toString())

            miniCallback?.onEvent("getSkuList", mapOf("status" to "fail", "scene" to (isStartGoogleAction ?: ""), "error_msg" to "google_not_support"))
        }
    }

    /**
     * Queries the product details again right before launching, so the flow uses fresh
     * ProductDetails. The order is kept in the field first, so purchase updates can be matched to
     * it.
     */
    private fun googlePay(activity: Activity, orderInfo: CommonOrderInfo?) {
        this.orderInfo = orderInfo
        //  确定支付前，再查询所需的支付金额
        if (isBillingReady()) {
            // An order without a product id is queried with an empty id.
            val productId = this.orderInfo?.getProduct_id() ?: ""
            val p = QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )
                )
            billingClient?.queryProductDetailsAsync(p.build()) { result, list ->
                onPayDetailsResponse(
                    activity,
                    orderInfo,
                    result,
                    list
                )
            }
        } else {
            val gPay = MlPayBean()
            gPay.setPayType(BasePayEnum.GOOGLE.name)
            gPay.setProductId(this.orderInfo?.getProduct_id())
            gPay.setOutTradeNo(this.orderInfo?.getOut_trade_no())
            gPay.setErrorMsg(MlPayError.PAY_NOT_SUPPORT_ERROR.name + "_CODE_0")
            payCallback?.onError(gPay)
            repository?.reportLog("GoogleFail", JsonUtils.toJson(gPay))
            // With purchases null and orderInfo set, handlePurchase reports this failure as a
            // CURRENT order with code -1.
            handlePurchase(gPay.getErrorMsg(), -1, null, true)
            isPaying = false
            AppFlags.reset()
            GooglePayLogger.logger.e(TAG, "Service not linked")
        }
    }

    /**
     * Handles the price query. On success the cache is rebuilt and reported. On a failure or an
     * empty list the query is retried up to twice, and then the failure is reported.
     */
    private fun onSkuDetailsResponse(
        skuIds: List<String>,
        billingResult: BillingResult,
        skuDetailsList: List<ProductDetails>
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList.size > 0) {
            retryCountGetSkuList = 1
            // Clearing first means a product missing from this response is dropped from the cache,
            // even if an earlier query returned it.
            skuDetails.clear()
            for (skuDetail in skuDetailsList) {
                val gPay = GooglePayProductInfo()
                gPay.setProductId(skuDetail.productId)

                val offer = skuDetail.oneTimePurchaseOfferDetails
                gPay.setGooglePrice(offer?.formattedPrice)
                gPay.setGooglePriceAmountMicros(offer?.priceAmountMicros)
                gPay.setGooglePriceCurrencyCode(offer?.priceCurrencyCode)
                // A product without a one-time offer is stored with null price fields.
                skuDetails[skuDetail.productId] = gPay
            }
            GooglePayLogger.logger.d(TAG, "getSkuList :: skuDetails = $skuDetails")
            // skuCallback receives the live map, not a copy, so later queries change what the
            // caller holds.
            skuCallback?.onLoaded(true, skuDetails)

            val gPay = JSONObject()
            gPay.put("status", "success")
            gPay.put("scene", isStartGoogleAction ?: "")
            gPay.put("error_msg", "success")
            repository?.reportLog("getSkuList", gPay.toString())
            miniCallback?.onEvent("getSkuList", mapOf("status" to "success", "scene" to (isStartGoogleAction ?: "")))
        } else {
            GooglePayLogger.logger.e(
                TAG,
                "getSkuList :: code = ${billingResult.responseCode}, message = ${billingResult.debugMessage}, retryCountGetSkuList = ${retryCountGetSkuList}"
            )
            // With the counter at 1 and 2 it queries again, giving three attempts in total. Each
            // retry also counts toward the ten-call cap in querySkuList.
            if (retryCountGetSkuList <= 2) {
                miniCallback?.onEvent("billing_sdk_retry", mapOf("type" to "getSkuList", "code" to "${billingResult.responseCode}", "retry_count" to "$retryCountGetSkuList"))
                retryCountGetSkuList ++
                querySkuList(skuIds)
            }else{
                retryCountGetSkuList = 1
                skuCallback?.onLoaded(false, skuDetails)
                val gPay = JSONObject()
                gPay.put("status", "fail")
                // Response code 0 is OK, so an OK response with an empty list is reported as
                // google_sku_list_is_empty. Any other code is reported as google_interface_error.
                val errorMsg = if (billingResult.responseCode == 0) "google_sku_list_is_empty" else "google_interface_error"
                gPay.put("scene", isStartGoogleAction ?: "")
                gPay.put("error_code", "${billingResult.responseCode}")
                gPay.put("error_msg", errorMsg)
                repository?.reportLog("getSkuList", gPay.toString())


                val payLog = mapOf(
                    "status" to "fail",
                    "scene" to (isStartGoogleAction ?: ""),
                    "error_code" to "${billingResult.responseCode}",
                    "error_msg" to errorMsg
                )
                miniCallback?.onEvent("getSkuList", payLog)
            }
        }
    }

    /**
     * Waits 100 ms on the main thread, then checks for unfinished purchases, but only when no
     * payment is in progress and the client is connected.
     */
    override fun onResume() {
        ThreadUtils.runOnMainThread(100L) {
            if (!isPaying && isConnected) {
                queryHistory()
            }
        }
    }

    /**
     * Ends the connection and drops every callback and the current order. Later billing callbacks
     * then find a null client and null callbacks. skuDetails, the retry counters and
     * isReleaseWhenComplete keep their values.
     */
    override fun release() {
        isPaying = false
        isConnected = false
        querySkuListCount = 0
        // Cancels message 10011 queued on mainHandler, so it cannot run after release.
        mainHandler.removeMessages(10011)
        AppFlags.reset()
        billingClient?.endConnection()
        billingClient = null
        payCallback = null
        miniCallback = null
        skuCallback = null
        skuList = null
        orderInfo = null
        currentGooglePayProductInfo = null
    }

    /**
     * Runs on the main thread, because launchBillingFlow needs the Activity there. It looks for
     * the details whose productId equals the order's product id.
     */
    private fun onPayDetailsResponse(
        activity: Activity,
        orderInfo: CommonOrderInfo?,
        billingResult: BillingResult,
        skuDetailsList: List<ProductDetails>
    ) {
        ThreadUtils.runOnMainThread {
            var skuDetail: ProductDetails? = null
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList.size > 0) {
                // When more than one entry matches, the last one wins.
                for (details in skuDetailsList) {
                    if (details.productId == orderInfo?.getProduct_id()) {
                        skuDetail = details
                    }
                }
            } else {
                GooglePayLogger.logger.e(
                    TAG,
                    "getSkuList :: code = ${billingResult.responseCode}, message = ${billingResult.debugMessage}"
                )
            }

            // When no matching details are found, whether from an error or from an empty list, no
            // flow is launched. Only a non-OK response is logged.
            if (skuDetail != null) {
                val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                        listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(skuDetail)
                                .build()
                        )
                    )
                    .setObfuscatedAccountId(orderInfo?.getOut_trade_no() ?: "")
                    .build()
                billingClient?.launchBillingFlow(activity, flowParams)
            }
        }
    }

    /**
     * Handles the result of queryHistory. When at least one purchase counts as purchased, all
     * returned purchases are handed on with PAY_SUCCESS. Otherwise the service may release itself.
     */
    private fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchasesResult: List<Purchase>
    ) {
        GooglePayLogger.logger.d(
            TAG,
            "queryPurchasesAsync :: responseCode = ${billingResult.responseCode}, message = ${billingResult.debugMessage}, purchasesResult = ${
                purchasesResult.joinToString(
                    transform = { purchase -> purchase.orderId.toString() }
                )
            }"
        )
        // handlePurchase is called here without isReport, so it defaults to false. A failed server
        // report for these purchases then leaves message 10011 queued.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
            && purchasesResult.isNotEmpty()
            && PurchaseMapper.hasPurchased(purchasesResult)
        ) {
            handlePurchase(MlPayStatus.PAY_SUCCESS.name, billingResult.responseCode, purchasesResult)
            return
        }
        // Only the initializeOnce path sets this flag, so a connection made only to check history
        // does not stay open when there is nothing to process.
        if (isReleaseWhenComplete) {
            GooglePayLogger.logger.d(
                TAG,
                "queryPurchasesAsync ::  release "
            )
            release()
        }
    }

    /**
     * 处理支付返回结果，由调用发起支付的方法处理
     * */
    private fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Stays null unless a purchase in the list matches the current order, in which case it
        // becomes PAY_SUCCESS or PAY_PENDING.
        var resultStatus: MlPayStatus? = null
        val gPay = MlPayBean()
        gPay.setPayType(BasePayEnum.GOOGLE.name)
        gPay.setProductId(orderInfo?.getProduct_id())
        gPay.setOutTradeNo(orderInfo?.getOut_trade_no())
        when (billingResult.responseCode) {
            // The cancel bean carries "Success" as its error message. The cancel is still reported
            // to the server through handlePurchase, with isReport true.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                //  1、支付取消，释放支付锁(生命周期TAG)
                gPay.setErrorMsg("Success")
                payCallback?.onCancel(gPay)
                // Any purchases in the cancel callback are still passed on. Those not matching
                // orderInfo are reported as HISTORY.
                handlePurchase("PAY_CANCEL", billingResult.responseCode, purchases, true)
                repository?.reportLog("GooglePayCancel", JsonUtils.toJson(gPay))
                isPaying = false
                AppFlags.reset()
            }
            BillingClient.BillingResponseCode.OK -> {
                if (!purchases.isNullOrEmpty()){
                    for (purchase in purchases){
                        if (purchase.accountIdentifiers?.obfuscatedAccountId == gPay.getOutTradeNo()) {
                            gPay.setOrderId(purchase.orderId)
                            when (purchase.purchaseState) {
                                Purchase.PurchaseState.PURCHASED -> {
                                    resultStatus = MlPayStatus.PAY_SUCCESS
                                    gPay.setErrorMsg("GooglePayPurchased")
                                    repository?.reportLog("GooglePayPurchased", JsonUtils.toJson(gPay))
                                }
                                Purchase.PurchaseState.PENDING -> {
                                    resultStatus = MlPayStatus.PAY_PENDING
                                    gPay.setErrorMsg("GooglePayPending")
                                    repository?.reportLog("GooglePayPending", JsonUtils.toJson(gPay))
                                }
                            }
                        }
                    }
                }

                // When nothing matches, no callback fires and the lock stays held. A match keeps
                // the lock held too; it is released by a later cancel or error path, or by
                // release.
                if (resultStatus != null) {
                    payCallback?.onPayStatus(gPay, resultStatus)
                    handlePurchase(resultStatus.name, billingResult.responseCode, purchases, true)
                }
            }
            else -> {
                //  2、除此以外，其他情况均为支付失败
                gPay.setErrorMsg(MlPayError.PAY_ERROR.name + "_CODE_" + billingResult.responseCode)
                // Any response code other than cancel and OK is a failure. Its code goes into the
                // message, for example PAY_ERROR_CODE_7.
                payCallback?.onError(gPay)
                repository?.reportLog("GooglePayFail", JsonUtils.toJson(gPay))
                handlePurchase(gPay.getErrorMsg(), billingResult.responseCode, purchases, true)
                //  释放支付锁(生命周期TAG)
                isPaying = false
                AppFlags.reset()
            }
        }
    }

    /**
     * Converts each Play purchase to a LocalPurchase and sends it to upPayResult, as CURRENT when
     * it carries the current order number and as HISTORY otherwise. With no purchases it reports
     * only the current order.
     */
    private fun handlePurchase(
        message: String?,
        resultCode: Int,
        purchases: List<Purchase>?,
        isReport: Boolean = false) {
        GooglePayLogger.logger.d(
            TAG,
            "handlePurchase :: responseCode = ${resultCode}----purchases = ${purchases}"
        )
        // When purchases is empty and orderInfo is null, nothing is reported.
        if (!purchases.isNullOrEmpty()) {
            for (purchase in purchases) {

                val localPurchase = LocalPurchase()
                localPurchase.orderId = purchase.orderId
                localPurchase.isAcknowledged = purchase.isAcknowledged
                localPurchase.state = PurchaseMapper.toState(purchase)
                localPurchase.token = purchase.purchaseToken
                // Only the first product of each purchase is kept. This line expects every
                // purchase to list at least one product.
                localPurchase.sku = purchase.products[0]

                val outTraceNo = purchase.accountIdentifiers?.obfuscatedAccountId
                // A purchase from a previous session whose id differs from the current order gets
                // a temporary order, with its first product as the product id.
                if (orderInfo != null && orderInfo?.getOut_trade_no() == outTraceNo) {
                    //  本次支付，出现发起支付、支付失败、支付成功、消耗商品、正常回执
                    orderInfo?.let {
                        upPayResult(message, resultCode, localPurchase, it, ConsumeScene.CURRENT, isReport)
                    }
                } else {
                    //  查询不是本次支付的支付记录，按历史订单上报
                    val tempOrderInfo = CommonOrderInfo()
                    // The temporary order has no price, so its report carries an empty price.
                    tempOrderInfo.setProduct_id(purchase.products[0])
                    tempOrderInfo.setOut_trade_no(outTraceNo)
                    upPayResult(message, resultCode, localPurchase, tempOrderInfo, ConsumeScene.HISTORY, isReport)
                }
            }
        } else if (orderInfo != null) {
            //  本次支付，出现发起支付、支付失败、支付成功、消耗商品、正常回执
            orderInfo?.let {
                // A null purchase means consumeSku does nothing after the server report. Only the
                // report is made.
                upPayResult(message, resultCode, null, it, ConsumeScene.CURRENT, isReport)
            }
        }
    }

    /**
     * Calls the repository consume endpoint. Nothing happens when the repository is null.
     */
    private fun consumePurchase(purchaseToken:String, callback: (Boolean) -> Unit){
        repository?.payConsume(purchaseToken, callback)
    }

    /**
     * 上报支付消息
     * */
    private fun upPayResult(
        message: String?,
        result: Int,
        purchase: LocalPurchase?,
        orderInfo: CommonOrderInfo,
        consumeScene: ConsumeScene?,
        isReport: Boolean
    ){
        // A null scene becomes "" in the event. In the repository call further down it counts as 1
        // (not CURRENT).
        val orderSucceedScene = consumeScene?.toString()?: ""
        val orderFailedCode = "$result"
        val orderReason = message ?: ""
        val orderID = orderInfo.getOut_trade_no() ?: ""
        val googleOrderID = purchase?.orderId ?: ""
        val productId = orderInfo.getProduct_id() ?: ""
        val productPrice = orderInfo.getPrice() ?: ""
        miniCallback?.onEvent("pay_order_info", mapOf(
            "pay_succeed_scene" to orderSucceedScene,
            "pay_failed_reason_code" to orderFailedCode,
            "pay_reason" to orderReason,
            "order_number" to orderID,
            "Google_order_number" to googleOrderID,
            "product_id" to productId,
            "price" to productPrice
        )
        )
        // isPayType is 0 for CURRENT and 1 for HISTORY or null. The repository's answer goes to
        // UpPayResultCallback together with this service, the purchase and the order.
        reportPayResultToRepository(message, purchase, orderInfo,  if (consumeScene == ConsumeScene.CURRENT)0 else 1, result,
            UpPayResultCallback(consumeScene, this, purchase, orderInfo, isReport))
    }

    /**
     * Forwards the report to the repository, passing the result code as errorCode.
     */
    private fun reportPayResultToRepository(
        message: String?,
        purchase: LocalPurchase?,
        orderInfo: CommonOrderInfo,
        isPayType: Int,
        errorCode: Int?,
        callback: (isSuccess:Boolean, errorType: Int?, responses: GoogleBillingPayResult?) -> Unit){
        repository?.upPayResult(message,  purchase, orderInfo, isPayType, errorCode, callback)
    }

    /**
     * On a successful server report the purchase moves on to consumption. A failed report of the
     * current order, when isReport is set, cancels message 10011 instead.
     */
    private fun handleUpPayResult(
        isSuccess: Boolean,
        consumeScene: ConsumeScene?,
        purchase: LocalPurchase?,
        orderInfo: CommonOrderInfo,
        isReport: Boolean
    ){
        // Consuming only after the server has accepted the purchase keeps the purchase open in
        // Play when the report fails, so a later history query can find and replay it.
        if (isSuccess) {
            //  上报服务器成功后消耗商品
            consumeSku(purchase, orderInfo, consumeScene)
        } else if (isReport && consumeScene == ConsumeScene.CURRENT) {
            mainHandler.removeMessages(10011)
        }
    }

    /**
     * Handles the consumeAsync result. consume runs first for every code, so the consume_result
     * event is sent even for a result that will be retried. After that, retries are chosen by
     * response code.
     */
    private fun callConsumeSku(
        googlePayService: GooglePayService,
        purchase: LocalPurchase?,
        orderInfo: CommonOrderInfo,
        consumeScene: ConsumeScene?,
        billingResult: BillingResult
    ){
        GooglePayLogger.logger.d(
            TAG,
            "consumeAsync :: result = ${billingResult.responseCode} retryCountConsume = ${googlePayService.retryCountConsume}"
        )
        // Success handling in consume (payConsume, onSuccess or retry success, checkRetry) runs
        // only when the code is OK.
        googlePayService.consume(
            billingResult.responseCode,
            purchase,
            orderInfo,
            consumeScene
        )

        // Trace for a non-OK, non-disconnect code: the counter at 1 retries and becomes 2, at 2
        // retries and becomes 3, and at 3 the failure is logged and the counter goes back to 1.
        // That makes three consume attempts in total.
        when(billingResult.responseCode){
            // A disconnect reconnects first. Its retry then calls consumeSku through
            // retryPendingOnConsume, which allows counter values up to 3.
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                googlePayService.retryOperation("consumeAsync", billingResult.responseCode){
                    googlePayService.retryPendingOnConsume(purchase, orderInfo, consumeScene)
                }
            }
            BillingClient.BillingResponseCode.OK -> {
                //  消耗成功
                googlePayService.retryCountConsume = 1
            }
            else -> {
                // The failure bean takes product and order numbers from the service's current
                // order, which can belong to a different order than data when the scene is
                // HISTORY.
                if (googlePayService.retryCountConsume <= 2){
                    googlePayService.retryCountConsume += 1
                    googlePayService.consumeSku(
                        purchase,
                        orderInfo,
                        consumeScene
                    )
                }else{
                    val gPay = MlPayBean()
                    gPay.setPayType(BasePayEnum.GOOGLE.name)
                    gPay.setProductId(googlePayService.orderInfo?.getProduct_id())
                    gPay.setOutTradeNo(googlePayService.orderInfo?.getOut_trade_no())
                    gPay.setOrderId(purchase?.orderId)
                    gPay.setErrorMsg("GoogleConsumeFail${billingResult.responseCode}")
                    googlePayService.repository?.reportLog("GoogleConsumeFail", JsonUtils.toJson(gPay))
                    googlePayService.retryCountConsume = 1
                }
            }
        }
    }

    /**
     * Consumes only when the client is ready and the purchase state is PURCHASED. A null or
     * pending purchase is left unconsumed.
     */
    private fun consumeSku(
        purchase: LocalPurchase?,
        data: CommonOrderInfo,
        scene: ConsumeScene?
    ) {
        if (isBillingReady()){
            GooglePayLogger.logger.d(
                TAG,
                "consumeSku :: purchase = $purchase"
            )
            if (purchase?.state == LocalPurchase.LocalPurchaseState.PURCHASED) {
                //  已购买的商品才走消耗逻辑
                ThreadUtils.runOnMainThread {
                    // A null token is sent as an empty string. The result goes to callConsumeSku
                    // with the original purchase, order and scene.
                    billingClient?.consumeAsync(
                        ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.token ?: "")
                            .build()
                    ) { billingResult, _ ->
                        callConsumeSku(this, purchase, data, scene, billingResult)
                    }
                }
            }
        }
    }

    /**
     * Sends the consume result event. Only for an OK code does it then notify the server, finish
     * the purchase, and trigger the retry service.
     */
    private fun consume(result: Int, purchase: LocalPurchase?, orderInfo: CommonOrderInfo, consumeScene: ConsumeScene?) {
        miniCallback?.onEvent("consume_result", mapOf(
                                "order_number" to (orderInfo.getOut_trade_no() ?: ""),
                                "Google_order_number" to (purchase?.orderId ?: ""),
                                "consume_result_code" to result.toString(),
                                "pay_scene" to (consumeScene?.toString() ?: ""),
                                "product_id" to (orderInfo.getProduct_id() ?: ""),
                            )
        )

        // A non-OK result ends here. Retries for that result are handled by callConsumeSku.
        if (result != BillingClient.BillingResponseCode.OK) {
            return
        }
        // The value sent to payConsume is the purchase's orderId, or "" when it is null. The
        // result of that call is ignored.
        val purchaseToken = purchase?.orderId ?: ""
        consumePurchase(purchaseToken) { }

        // A CURRENT purchase reports onSuccess to the payer. Any other scene reports through
        // PayRetryService and then releases the service.
        if (consumeScene == ConsumeScene.CURRENT) {
            // 支付成功则通知页面显示
            mainHandler.removeMessages(10011)
            val gPay = MlPayBean()
            gPay.setPayType(BasePayEnum.GOOGLE.name)
            gPay.setProductId(orderInfo.getProduct_id())
            gPay.setOutTradeNo(orderInfo.getOut_trade_no())
            gPay.setOrderId(purchase?.orderId)
            gPay.setErrorMsg("GooglePaySuccess")
            payCallback?.onSuccess(gPay)
            repository?.reportLog("GooglePaySuccess", JsonUtils.toJson(gPay))
        } else {
            val gPay = MlPayBean()
            gPay.setPayType(BasePayEnum.GOOGLE.name)
            gPay.setProductId(orderInfo.getProduct_id())
            gPay.setOutTradeNo(orderInfo.getOut_trade_no())
            gPay.setOrderId(purchase?.orderId)
            gPay.setErrorMsg("GooglePaySuccessRetry")
            // PayRetryService.onRetrySuccess is given the bean with the GooglePaySuccessRetry
            // message.
            PayRetryService.onRetrySuccess(gPay)
            repository?.reportLog("GooglePaySuccessRetry", JsonUtils.toJson(gPay))

            // Releasing here ends a connection opened by initializeOnce or onResume once a
            // historical purchase is done. Later consumes on this service then find a null client.
            release()
        }

        // Runs after both branches, so it also runs after release has cleared the client.
        PayRetryService.checkRetry()
    }

    /**
     * False when the client is null or not yet connected.
     */
    private fun isBillingReady(): Boolean {
        return billingClient?.isReady == true
    }

    /**
     * Set by initialize from ProductQuery.channel and sent with each server order request.
     */
    private var channel: String? = null
    /**
     * Checks for unfinished purchases without a payment session. It runs only when AppFlags.flag
     * is not set, which pay sets while it holds the lock.
     */
    fun initializeOnce(mContext: Context?, callback: EventListener2?) {
        if (!AppFlags.flag) {
            miniCallback = callback
            // The no-op listener means purchase updates delivered to this client are ignored. The
            // client is null when mContext is null, and startConnect then does nothing.
            billingClient = mContext?.let { context ->
                BillingClient.newBuilder(context).setListener { _, _ -> }
                    .enablePendingPurchases().build()
            }
            // Passing true sends a successful connection to queryHistory and arms the release that
            // follows when nothing is purchased.
            startConnect(true)
        }
    }

    enum class ConsumeScene {
        CURRENT,
        HISTORY
    }
}
