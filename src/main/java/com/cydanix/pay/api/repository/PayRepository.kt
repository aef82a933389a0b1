/*
 * Sends the app's billing requests through the `GooglePayApi` service and turns each asynchronous
 * reply into a callback. Each method swaps null text arguments for empty strings and enqueues the
 * request. It then maps three outcomes: `response` gives success, `onError` gives failure with the
 * server's code or error text, and `onFailure` gives failure with -1 or a localized network
 * message. Every method returns before its callback runs, and no state beyond the log tag is
 * shared between calls.
 */
package com.cydanix.pay.api.repository

import app.apm.ApmSdk
import app.net.ApiErrorHandler
import app.net.enqueueResponseBean
import app.util3.AppContext
import com.core.pay.billing.bean.BillingPayResult
import com.core.pay.billing.bean.BillingProduct
import com.core.pay.billing.bean.LocalPurchase
import com.torrato.base.network.legacy.ApiService
import com.torrato.language_api.R
import com.cydanix.pay.api.bean.ProductWrapper
import feature.pay.PayFeature
import locale.LocaleUtils

/**
 * Holds no state besides the log tag, so each call stands on its own.
 */
class PayRepository : GooglePayRepository {
    private val TAG = PayRepository::class.java.simpleName

    /**
     * The callback gets true only from the `response` branch; both error branches give false, so a
     * caller cannot tell a server rejection from a network failure.
     */
    override fun consumeGooglePay(googlePayId: String, callback: (isSuccess: Boolean) -> Unit) {
        val cb = callback
        // Passes false to `enqueueResponseBean`, as `reportPayResult` does.
        ApiService.getDefaultInstance(GooglePayApi::class.java).consumeGooglePay(googlePayId).enqueueResponseBean(false) {
            response { _, response ->
                PayFeature.payApi.i(TAG, "payConsume:: onResponse::${response}")
                cb?.invoke(true)
            }
            onError { _, response ->
                PayFeature.payApi.e(TAG, "payConsume:: onError code=${response?.code}")
                cb?.invoke(false)
            }
            onFailure { _, t ->
                PayFeature.payApi.e(TAG, "payConsume:: fail msg=${t?.message}")
                cb?.invoke(false)
            }
        }
    }

    /**
     * `attemptRetry` and `payResultCode` are sent unchanged. `errCode` is 0 on success, the server
     * code on error and -1 on transport failure, and the result data is non-null only on success.
     */
    override fun reportPayResult(
        localPurchase: LocalPurchase?,
        billingProduct: BillingProduct,
        attemptRetry: Int,
        payResultCode: Int?,
        callback: (success: Boolean, errCode: Int, data: BillingPayResult?) -> Unit
    ) {
        val cb = callback
        // The order fields come from billingProduct and the receipt fields from the purchase, so a
        // null purchase sends empty orderId, token and sku.
        ApiService.getDefaultInstance(GooglePayApi::class.java).queryPayResult(
            billingProduct.product_id ?: "",
            billingProduct.price ?: "",
            billingProduct.out_trade_no ?: "",
            localPurchase?.orderId ?: "",
            localPurchase?.token ?: "",
            localPurchase?.sku ?: "",
            attemptRetry,
            payResultCode
        ).enqueueResponseBean(false) {
            response { _, response ->
                PayFeature.payApi.i(TAG, "upPayResult:: onResponse::${response}")
                cb?.invoke(true, 0, response)
            }
            onError { _, response ->
                PayFeature.payApi.e(TAG, "upPayResult:: onError code=${response?.code}")
                // An error body with no code yields `errCode` 0, the same value as success, so
                // callers must read success from the first argument.
                cb?.invoke(false, response?.code ?: 0, null)
            }
            onFailure { _, t ->
                PayFeature.payApi.e(TAG, "upPayResult:: fail msg=${t?.message}")
                cb?.invoke(false, -1, null)
            }
        }
    }

    /**
     * Null price, currency, scene and extra are sent as empty strings, while null micros and box
     * category are passed through as null.
     */
    override fun createGooglePayOrder(
        productId: String,
        payPrice: String?,
        priceAmountMicros: Long?,
        priceCurrencyCode: String?,
        scene: String?,
        boxCategoryId: Int?,
        productExtra: String?,
        callback: (success: Boolean, errCode: Int, data: BillingProduct?) -> Unit
    ) {
        val cb = callback
        val price = payPrice
        val price_amount_micros = priceAmountMicros
        val price_currency_code = priceCurrencyCode
        val box_category_id = boxCategoryId
        // This request keeps the default error handling, unlike the consume and result reports.
        ApiService.getDefaultInstance(GooglePayApi::class.java).createGooglePayOrder(
            productId, price ?: "", price_amount_micros, price_currency_code ?: "", scene ?: "", box_category_id, productExtra ?: ""
        ).enqueueResponseBean {
            response { _, response ->
                PayFeature.payApi.i(TAG, "billingPay:: onResponse::${response}")
                cb?.invoke(true, 0, response)
            }
            onError { _, response ->
                PayFeature.payApi.e(TAG, "billingPay:: onError code=${response?.code}")
                cb?.invoke(false, response?.code ?: 0, null)
            }
            onFailure { _, t ->
                PayFeature.payApi.e(TAG, "billingPay:: fail msg=${t?.message}")
                cb?.invoke(false, -1, null)
                // This runs after the callback has already reported -1, so it cannot change what
                // the caller received.
                if (t != null) ApiErrorHandler.getErrorMessage(AppContext.appContext, t)
            }
        }

        // The check runs after the request is enqueued and never stops it. For example, a null
        // `boxCategoryId` becomes 0 and fires the event even when the other fields are filled.
        // `productId` cannot be null here, so only its emptiness counts.
        if(productId.isNullOrEmpty() || price.isNullOrEmpty()|| scene.isNullOrEmpty() || (box_category_id ?: 0) ==0){
            ApmSdk.tracker.track("billing_pay_exception"){
                // Each value is interpolated into a string, so a null is recorded as the text
                // "null".
                put("productId","$productId")
                put("price","$price")
                put("price_amount_micros","$price_amount_micros")
                put("price_currency_code","$price_currency_code")
                put("scene","$scene")
                put("box_category_id","$box_category_id")
            }
        }
    }

    /**
     * Here `errCode` is text rather than a number: an empty string on success, the server's
     * `error` field on error (possibly null), and the localized network-break string on transport
     * failure.
     */
    override fun listProducts(
        category: String?,
        skuType: String?,
        callback: (success: Boolean, errCode: String?, data: ProductWrapper?) -> Unit
    ) {
        val cb = callback
        // Logs the raw arguments before the empty-string substitution below.
        PayFeature.payApi.i(TAG, "getProducts:: category=${category}, sku_type=${skuType}")
        ApiService.getDefaultInstance(GooglePayApi::class.java).listProducts(category ?: "", skuType ?: "").enqueueResponseBean {
            response { _, response ->
                cb?.invoke(true, "", response)
            }
            onError { _, response ->
                cb?.invoke(false, response?.error, null)
                PayFeature.payApi.e(TAG, "getProducts:: onError:: code=${response?.code}, error=${response?.error}")
            }
            onFailure { _, t ->
                cb?.invoke(false, LocaleUtils.getString(R.string.pay_network_break), null)
                PayFeature.payApi.e(TAG, "getProducts::onFailure:: error=${t?.message}")
            }
        }
    }

}
