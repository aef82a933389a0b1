/*
 * Sends the app's Google Pay steps to a backend over OkHttp and hands each outcome back through a
 * Kotlin callback. billingPay posts the product and price to create an order, and its callback
 * yields a CommonOrderInfo. upPayResult then posts that order's out_trade_no with the purchase's
 * ids and a mapped result code. payConsume posts a purchase id, and reportLog fires a GET with no
 * result. Each request method checks the config first, builds a form body, enqueues the call,
 * parses a ResponseBaseBean in which code 0 means success, and passes every callback invocation on
 * the enqueue path to postDelayed.
 */
package com.obrovan.core.mlpay.googlepay.repository

import app.callback.EventListener2
import com.android.billingclient.api.BillingClient
import app.json.JsonUtils
import app.network.NetworkConfig
import app.thread2.ThreadUtils.runOnMainThread as postDelayed
import com.obrovan.core.mlpay.common.bean.CommonOrderInfo
import com.torrato.core.common.api.ResponseBaseBean
import com.obrovan.core.mlpay.googlepay.GooglePayLogger
import com.obrovan.core.mlpay.googlepay.bean.GoogleBillingPayResult
import com.core.pay.billing.bean.LocalPurchase
import java.io.IOException
import com.google.gson.reflect.TypeToken
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response

/**
 * Only config.okHttpClient and config.url are read; every method returns early when either is
 * null, so nothing is sent.
 */
class PayRepository(val config: NetworkConfig) :
    GooglePayRepository { // 暂时只要用到okHttpClient和域名

    companion object {
        /**
         * The simple class name, used as the log tag for every GooglePayLogger call here.
         */
        private val TAG = PayRepository::class.java.simpleName
    }

    /**
     * Set only through setMlPayExCallBack; while it is null, the exception events from the catch
     * blocks are dropped by the safe call.
     */
    private var mlPayExCallBack: EventListener2? = null

    /******************************* override *******************************/
    override fun setMlPayExCallBack(mlPayExCallBack: EventListener2) {
        this.mlPayExCallBack = mlPayExCallBack
    }
    /**
     * Success requires HTTP 2xx plus a parsed body with code 0, and only then is data non-null in
     * the callback. The code argument is -1 for local or network failure, the server's code for a
     * parsed non-zero reply, or the HTTP status for a non-2xx reply.
     */
    override fun billingPay(
        productId: String?,
        payPrice: String?,
        priceAmountMicros: Long?,
        priceCurrencyCode: String?,
        scene: String?,
        extra: String?,
        cb: (Boolean, code: Int?, CommonOrderInfo?, errorMsg: String?) -> Unit
    ) {
        // On this early return cb is called directly on the caller's thread, not through
        // postDelayed as the other paths are.
        if (config?.okHttpClient == null || config?.url == null) {
            cb(false, -1, null, null)

            GooglePayLogger.logger.e(TAG, "billingPay::  fail okHttpClient=null || url = null")
            return
        }
        // The path is appended to the configured base as text, so a base ending in a slash yields
        // a double slash in the URL.
        val url = "${config.url}" + "/base/pays/v1/contract"
        try {
            // toHttpUrl throws on a malformed base URL. The catch below turns that into a failed
            // cb and an exception event.
            val upUrl = url.toHttpUrl().newBuilder().build()
            val body = FormBody.Builder().apply {
                // pay_method is always sent; each nullable argument becomes a form field only when
                // it is non-null.
                add("pay_method", "google_pay")
                productId?.let { add("product_id", it).build() }
                payPrice?.let { add("pay_price", it).build() }

                priceAmountMicros?.let { add("price_amount_micros", it.toString()).build() }
                priceCurrencyCode?.let { add("price_currency_code", it).build() }
                scene?.let { add("scene", it).build() }
                extra?.let { add("extra", it).build() }

            }.build()
            // enqueue runs the request off the calling thread, and the Callback methods below run
            // later on OkHttp's threads.
            config.okHttpClient?.newCall(Request.Builder().url(upUrl).post(body).build())
                ?.enqueue(object : Callback {
                    // Covers connection failures, timeouts and cancellation, all reported to cb as
                    // code -1.
                    override fun onFailure(call: Call, e: IOException) {
                        postDelayed {
                            cb(false, -1, null, null)
                        }
                        GooglePayLogger.logger.e(
                            TAG,
                            "billingPay::  fail msg=${e.message}"
                        )
                    }

                    override fun onResponse(call: Call, response: Response) {
                        if (response.isSuccessful) {
                            val json = response.body?.string()

                            val type = object :
                                TypeToken<Map<String, CommonOrderInfo>>() {}.type
                            val type1 =
                                object :
                                    TypeToken<ResponseBaseBean<CommonOrderInfo>>() {}.type
                            // JsonUtils.fromJson can give null for an empty or unparseable body;
                            // the map != null test below then sends the flow to the failure branch
                            // with code -1.
                            val map: ResponseBaseBean<CommonOrderInfo>? =
                                JsonUtils.fromJson(json, type1)
                            GooglePayLogger.logger.i(
                                TAG,
                                "billingPay::  json${json}"
                            )
                            // Example: a body with code 0 and order data gives cb(true, 0, data,
                            // null).
                            if (map != null && map.code == 0) {
                                postDelayed {
                                    cb(true, map.code, map.data, null)
                                }
                                GooglePayLogger.logger.i(
                                    TAG,
                                    "billingPay::  onResponse success "
                                )
                            } else {
                                // Example: code 501000 gives cb(false, 501000, null, error),
                                // passing the server's error text on; code 3 gives cb(false, 3,
                                // null, null); an unparsed body gives code -1.
                                postDelayed {
                                    cb(false, map?.code ?: -1, null,
                                        if (map?.code == 501000) {
                                            map?.error
                                        } else {
                                            null
                                        })
                                }
                                GooglePayLogger.logger.i(
                                    TAG,
                                    "billingPay::  onResponse fail${map?.code}"
                                )
                            }
                        } else {
                            // A non-2xx reply is not parsed, and its HTTP status, for example 500,
                            // is passed as the code.
                            postDelayed {
                                cb(false, response.code, null, null)
                            }
                            GooglePayLogger.logger.i(
                                TAG,
                                "billingPay::  response.isSuccessful  false ${response.code}"
                            )
                        }
                        // Closing releases the connection; on the success path the body has
                        // already been consumed by string().
                        response.close()
                    }
                })
        } catch (e: Exception) {
            // Reached when building the URL or request throws before enqueue, so no network call
            // has been made.
            postDelayed {
                cb(false, -1, null, null)
            }
            GooglePayLogger.logger.e(
                TAG,
                "billingPay::  fail msg=${e.message}"
            )
            // Sends the exception message to the listener under a per-method event name.
            mlPayExCallBack?.onEvent(
                "billingPayException",
                mapOf("exception" to "${e.message}")
            )
        }

    }

    /**
     * The callback gets true with the parsed GoogleBillingPayResult only when the server returns
     * code 0; retry is sent unchanged as a form field.
     */
    override fun upPayResult(
        desc: String?,
        purchase: LocalPurchase?,
        billingProduct: CommonOrderInfo,
        retry: Int,
        resultCode: Int?,
        cb: (
            Boolean,
            errorCode: Int?,
            GoogleBillingPayResult?
        ) -> Unit
    ) {
        if (config?.okHttpClient == null || config?.url == null) {
            cb(false, -1, null)

            GooglePayLogger.logger.e(TAG, "upPayResult::  fail okHttpClient=null || url = null")
            return
        }
        // The result endpoint shares the same base URL and null checks as billingPay.
        val url = "${config.url}" + "/base/pays/v1/google_pay_result"

        try {
            val upUrl = url.toHttpUrl().newBuilder().build()
            val body = FormBody.Builder().apply {
                // The order number comes from the CommonOrderInfo that billingPay returned; if it
                // is null, the field is left out.
                billingProduct.out_trade_no?.let { add("out_trade_no", it).build() }
                // The data field is sent only when a purchase exists and at least one of its
                // orderId, token or sku is non-empty; it carries those three values as one JSON
                // string.
                if (purchase != null && (!purchase?.orderId.isNullOrEmpty() || !purchase?.token.isNullOrEmpty() || !purchase?.sku.isNullOrEmpty())) {
                    val data = UpResultRequestData().apply {
                        google_pay_id = purchase?.orderId
                        google_pay_token = purchase?.token
                        google_pay_product_id = purchase?.sku
                    }
                    add("data", JsonUtils.toJson(data)).build()
                }
                add("retry", "$retry").build()
                desc?.let { add("desc", it).build() }
                // The billing response code is mapped to the server's values: OK gives 1,
                // USER_CANCELED gives 4, and anything else, including a null resultCode, gives 3.
                add("result_code", "${
                    when (resultCode) {
                        BillingClient.BillingResponseCode.OK -> 1
                        BillingClient.BillingResponseCode.USER_CANCELED -> 4
                        else -> 3
                    }
                }").build()
            }.build()
            config.okHttpClient?.newCall(Request.Builder().url(upUrl).post(body).build())
                ?.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        postDelayed { cb(false, -1, null) }
                        GooglePayLogger.logger.e(
                            TAG,
                            "upPayResult::  fail msg=${e.message}"
                        )
                    }

                    // The same rules apply as in billingPay, but a failed parse or a non-zero code
                    // never passes an error message, only the code.
                    override fun onResponse(call: Call, response: Response) {
                        if (response.isSuccessful) {
                            val json = response.body?.string()
                            val type =
                                object : TypeToken<ResponseBaseBean<GoogleBillingPayResult>>() {}.type
                            val map: ResponseBaseBean<GoogleBillingPayResult>? =
                                JsonUtils.fromJson(json, type)
                            GooglePayLogger.logger.i(
                                TAG,
                                "upPayResult::  json${json}"
                            )
                            // Example: code 0 gives cb(true, 0, data); code 7 gives cb(false, 7,
                            // null).
                            if (map != null && map.code == 0) postDelayed {
                                cb(true, 0, map.data)
                            } else postDelayed { cb(false, map?.code ?: -1, null) }
                        } else {
                            // The HTTP status is used as the error code here as well.
                            postDelayed {
                                cb(false, response.code, null)
                            }
                        }
                        response.close()
                    }
                })
        } catch (e: Exception) {
            postDelayed {
                cb(false, -1, null)
            }
            GooglePayLogger.logger.e(
                TAG,
                "upPayResult::  fail msg=${e.message}"
            )
            mlPayExCallBack?.onEvent(
                "upPayResultException",
                mapOf("exception" to "${e.message}")
            )
        }

    }

    /**
     * Reports only a yes or no; true means the server answered 2xx with code 0.
     */
    override fun payConsume(googleId: String, cb: (
        isConsume: Boolean
        ) -> Unit) {
        // Unlike the other methods, this early failure is also passed through postDelayed.
        if (config?.okHttpClient == null || config?.url == null) {
            postDelayed {
                cb(false)
            }
            GooglePayLogger.logger.e(TAG, "payConsume:: fail okHttpClient=null || url = null")
            return
        }
        val url = "${config.url}" + "/base/pays/v1/google_pay_consume"
        try {
            val upUrl = url.toHttpUrl().newBuilder().build()
            val body = FormBody.Builder().apply {
                // googleId is non-null, so the form always carries exactly one field.
                add("google_pay_id", googleId)
            }.build()
            config.okHttpClient?.newCall(Request.Builder().url(upUrl).post(body).build())
                ?.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        postDelayed {
                            cb(false)
                        }
                        GooglePayLogger.logger.i(TAG, "payConsume:: fail msg=${e.message}")
                    }

                    override fun onResponse(call: Call, response: Response) {
                        if (response.isSuccessful) {
                            val json = response.body?.string()
                            // The data payload is parsed as Any and ignored; only the code decides
                            // the result.
                            val map: ResponseBaseBean<Any>? =
                                JsonUtils.fromJson(json, object : TypeToken<ResponseBaseBean<Any>>() {}.type)
                            GooglePayLogger.logger.i(TAG, "payConsume::  json${json}")
                            if (map != null && map.code == 0) {
                                postDelayed {
                                    cb(true)
                                }
                                GooglePayLogger.logger.i(TAG, "payConsume:: onResponse success")
                            } else {
                                GooglePayLogger.logger.e(TAG, "payConsume:: onError code=${map?.code}")
                                postDelayed {
                                    cb(false)
                                }
                            }
                        } else {
                            // A non-2xx reply gives false with no log entry, unlike the other
                            // failure paths in this method.
                            postDelayed {
                                cb(false)
                            }
                        }
                        response.close()
                    }
                })
        } catch (e: Exception) {
            postDelayed {
                cb(false)
            }
            GooglePayLogger.logger.e(TAG, "payConsume:: fail msg=${e.message}")
            mlPayExCallBack?.onEvent(
                "payConsumeException",
                mapOf("exception" to "${e.message}")
            )
        }

    }

    /**
     * Runs fire and forget: no callback, no result and no exception event.
     */
    override fun reportLog(type: String, log: String) {

        if (config?.okHttpClient == null || config?.url == null) {
            return
        }
        try {
            // All values travel as query parameters on a GET, and addQueryParameter
            // percent-encodes the type and log text.
            val url = ("${config.url}" + "/base/pays/v1/log").toHttpUrl()
                .newBuilder()
                .addQueryParameter("pay_method", "google_pay")
                .addQueryParameter("trade_msg", "app")
                .addQueryParameter("category", type)
                .addQueryParameter("extra", log)
                .build()

            val request = Request.Builder()
                .url(url)
                .get()
                .build()

            // A missing client or a failed request is silently ignored, since EmptyCallback
            // discards failures.
            config.okHttpClient?.newCall(request)?.enqueue(EmptyCallback())
        } catch (e: Exception) {
            val msg = e.message
        }
    }

    class EmptyCallback : Callback {
        override fun onFailure(call: Call, e: IOException) {
        }

        /**
         * The response is closed without being read so that its connection is released.
         */
        override fun onResponse(call: Call, response: Response) {
            response.close()
        }
    }



}
